/*
 * Draws a health bar, and optionally the name with current and maximum health, floating above the
 * living entity under the crosshair. Each frame it interpolates the entity's position, rotates the
 * camera-relative offset into camera space, projects it with the field-of-view option and draws at
 * the resulting screen point. Bar width and name visibility are read from settings every frame.
 */
package com.cylelor.qol.feature.hud;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;
import com.cylelor.qol.util.HudHelper;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class MobHealthHud extends AbstractFeature {

    public static final FeatureSetting.IntSetting BAR_WIDTH = new FeatureSetting.IntSetting(
            "mob_health_hud", "bar_width", "cukkooqol.setting.mob_health_hud.bar_width", 60, 30, 150);
    public static final FeatureSetting.BoolSetting SHOW_NAME = new FeatureSetting.BoolSetting(
            "mob_health_hud", "show_name", "cukkooqol.setting.mob_health_hud.show_name", true);

    public MobHealthHud() { super("mob_health_hud", FeatureCategory.HUD, Items.ZOMBIE_HEAD); }

    @Override
    public List<FeatureSetting<?>> getSettings() { return List.of(BAR_WIDTH, SHOW_NAME); }

    @Override
    public void registerClientHandlers() {
        HudHelper.register("mob_health_hud", this::active, (ctx, deltaTracker, mc) -> {
            if (mc.crosshairPickEntity == null) return;
            if (!(mc.crosshairPickEntity instanceof LivingEntity le) || le.isDeadOrDying()) return;
            Camera cam = mc.gameRenderer.getMainCamera();
            if (!cam.isInitialized()) return;
            Vec3 camPos = cam.position();
            // Blending the previous and current tick positions by the partial tick keeps the bar
            // following the entity smoothly between ticks.
            float partial = deltaTracker.getGameTimeDeltaPartialTick(true);
            double ex = Mth.lerp(partial, le.xOld, le.getX());
            // The anchor sits 0.45 blocks above the top of the entity's bounding box.
            double ey = Mth.lerp(partial, le.yOld, le.getY()) + le.getBbHeight() + 0.45;
            double ez = Mth.lerp(partial, le.zOld, le.getZ());
            // Camera-relative offset, then inverse of the camera rotation quaternion.
            Vector3f rel = new Vector3f(
                    (float) (ex - camPos.x), (float) (ey - camPos.y), (float) (ez - camPos.z));
            // The conjugate of a unit quaternion is its inverse, so this turns the world-space
            // offset into the camera's frame.
            Quaternionf inv = new Quaternionf(cam.rotation()).conjugate();
            inv.transform(rel);
            // In camera space: +X = right, +Y = up, -Z = forward (Minecraft convention)
            if (rel.z >= -0.05f) return; // behind camera
            int sw = mc.getWindow().getGuiScaledWidth();
            int sh = mc.getWindow().getGuiScaledHeight();
            float fovDeg = (float) mc.options.fov().get();
            // Tangent of half the field-of-view angle, treated as the vertical angle, so a point
            // on the top edge of the view gets ndcY = 1.
            float halfH = (float) Math.tan(Math.toRadians(fovDeg) / 2.0);
            float aspect = (float) sw / Math.max(1, sh);
            // Perspective divide: at fov 70, halfH is about 0.700, and a point 1 block up and 10
            // ahead gives ndcY = 0.1 / 0.700, about 0.143.
            float ndcX = rel.x / -rel.z / (halfH * aspect);
            float ndcY = rel.y / -rel.z / halfH;
            // Points up to half a screen outside the view are still drawn, so a bar near the edge
            // is clipped rather than vanishing.
            if (ndcX < -1.5f || ndcX > 1.5f || ndcY < -1.5f || ndcY > 1.5f) return;
            int px = Math.round((ndcX + 1f) * 0.5f * sw);
            // Screen y grows downward, so ndcY is flipped; ndcY = 1 maps to py = 0 and ndcY = -1
            // to the bottom.
            int py = Math.round((1f - ndcY) * 0.5f * sh);

            // The 0.001 floor keeps a zero maximum from dividing by zero, and the clamp keeps
            // health above the maximum or below zero within the bar.
            float ratio = Mth.clamp(le.getHealth() / Math.max(0.001f, le.getMaxHealth()), 0f, 1f);
            // Green above half health, yellow above a quarter, red otherwise.
            int color = ratio > 0.5f ? 0xFF40D040 : ratio > 0.25f ? 0xFFFFD040 : 0xFFFF4040;

            int barW = ConfigManager.getSetting(BAR_WIDTH);
            int barH = 5;
            // A 60-pixel bar at ratio 0.42 fills round(25.2) = 25 pixels.
            int filled = Math.round(barW * ratio);

            // Name and hp above the bar (optional)
            if (ConfigManager.getSetting(SHOW_NAME)) {
                Component name = Component.translatable("cukkooqol.hud.mob_health",
                        le.getDisplayName().getString(),
                        String.format("%.1f", le.getHealth()),
                        String.format("%.1f", le.getMaxHealth()));
                int textW = mc.font.width(name);
                ctx.text(mc.font, name, px - textW / 2, py - 14, 0xFFFFFFFF, true);
            }

            // Bar borders
            ctx.fill(px - barW / 2 - 1, py - 2, px + barW / 2 + 1, py + barH + 1, 0xC0000000);
            // Dark grey track inside the black border; the filled part is drawn over it from the
            // left.
            ctx.fill(px - barW / 2, py - 1, px + barW / 2, py + barH, 0xFF404040);
            // Skipped when rounding leaves zero filled pixels.
            if (filled > 0) ctx.fill(px - barW / 2, py - 1, px - barW / 2 + filled, py + barH, color);
        });
    }
}
