package com.norvano.player.opula;

public final class BuildConfig {
}
