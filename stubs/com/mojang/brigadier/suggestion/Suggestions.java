// Stand-in for Brigadier's Suggestions: the completions of a partial line.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> getList) {
}
