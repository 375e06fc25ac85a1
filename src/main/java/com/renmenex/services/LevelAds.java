package com.renmenex.services;

/**
 * Owner of the native levels ad load (LevelAdsLoadTask); nothing in the game starts that load.
 */
public final class LevelAds {
}
