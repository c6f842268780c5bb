// Stand-in for Brigadier's Suggestions: the offered completion texts, sorted, without repeats.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

public class Suggestions {
    private final List<String> list;

    public Suggestions(Collection<String> texts) {
        list = new ArrayList<>(new TreeSet<>(texts));
    }

    public List<String> getList() {
        return list;
    }
}
