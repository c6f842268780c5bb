// Stand-in for Minecraft's LevelData (the game is not served here): a level's game time, day clock and weather.
package net.minecraft.world.level.storage;

public class LevelData {
    private long gameTime;
    private long dayTime;
    private boolean raining;

    public long getGameTime() { return gameTime; }
    public void setGameTime(long time) { gameTime = time; }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }
    public boolean isRaining() { return raining; }
    public void setRaining(boolean raining) { this.raining = raining; }
}
