/*
 * Keeps the cross-promotion ads and their images for the game to show. At start, loadCachedConfig
 * rebuilds ads from a JSON config and image files saved in the game preferences. It fetches from
 * the server when nothing is cached, the cache fails to load or its expiry time has passed.
 * applyConfig takes remote configuration text: it deletes the previously cached images, stores the
 * new expiry, schedules the next fetch and parses each ad, and the image callbacks then add ads to
 * promos and rewrite the saved config. pickPromo chooses among the listed ads by weighted chance.
 */
package com.renmenex.popper.services;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.Array;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.ImageLoader;
import com.renmenex.util.ValueCallback;

import java.io.FileNotFoundException;
import java.util.Locale;
import java.util.Timer;

/**
 * Service for cross promotion
 * <p>
 * Fetches the remote promo configuration, caches the promo images and picks promos by tag.
 */
public final class CrossPromotionService {


    /**
     * Read once at class load; fetchConfig may override it with the popper.shareUrl system
     * property.
     */
    private static final String baseUrl = GameConfig.shareUrl;

    /**
     * Holds no query string at first; fetchConfig rebuilds the full URL on each call.
     */
    private static String promoUrl = baseUrl + "/cross-promotion/" + DeviceInfo.getCurrentAppId();

    /**
     * Package-visible because the cache callback adds finished ads here. pickPromo and
     * loadTextures read it, and applyConfig clears it before parsing.
     */
    static Array<PromoAd> promos = new Array<PromoAd>();

    private static boolean promoEnabled = GameConfig.crossPromotionEnabled;

    /**
     * Set from all_probability in the remote config and saved to prefs, so loadCachedConfig can
     * restore it.
     */
    private static float probability;
    private static int cacheIndex = 0;

    /**
     * applyConfig stores the cache duration in milliseconds here. The pref of the same name
     * instead holds the absolute expiry time, which is now plus this duration.
     */
    private static long recacheTime = 0;

    /**
     * Choose a ad for the specified tag
     *
     * @param tag the tag of the ad we want
     * @return the chosen ad, it can be null if no ad match the query
     */
    public static PromoAd pickPromo(String tag) {

        // This local list hides the static field and gathers the candidates for this call only.
        Array<PromoAd> promos = new Array<PromoAd>();

        //Fetch the promos matching the tag
        for (PromoAd p : CrossPromotionService.promos) {
            //Check if promo match the tag, or default is requested
            if (p.tags.contains(tag, false) || tag.equals("default")) {
                // The tag default takes every ad whatever its tags.
                promos.add(p);
            }
        }


        // Weighted randomization
        // get total rate
        double total = 0;
        for (PromoAd pa : promos) {
            total += pa.probability;
        }

        double index = Math.random() * total;

        // subtract probability from the total pool, choose a promo when it reach 0

        for (PromoAd promo : promos) {
            // Example: weights 1 and 3 give a total of 4. A draw of 2.5 becomes 1.5 after the
            // first ad and -1.5 after the second, so the second is chosen; any draw above 1, three
            // times in four, picks it.
            index -= promo.probability;
            if (index <= 0) {
                return promo;
            }
        }

        // Reached when no ad matched the tag. If the matches all have weight 0, the draw is 0 and
        // the first match is returned instead.
        return null;
    }

    /**
     * Rebuilds every ad's texture list from its stored pixmaps, in pixmap order.
     */
    public static void loadTextures() {

        for (PromoAd p : promos) {

            if (p.textures == null){
                p.textures = new Array<TextureRegion>();
            }
            else{
                p.textures.clear();
            }

            for(Pixmap pixmap : p.pixmaps){
                TextureRegion texture = new TextureRegion(new Texture(pixmap));
                // Each region is flipped vertically, as in every other place here that wraps a
                // promo pixmap.
                texture.flip(false, true);
                p.textures.add(texture);

            }

        }
    }

    public static void loadCachedConfig (){

        final Json json = new Json();

        // The cached config is a JSON array of PromoConfig entries saved by the image callbacks.
        // Null means nothing was cached or applyConfig removed it.
        String cachedPromos = GamePrefs.getPrefs().getString("CrossPromotionService_PROMO_MEMORY_CONFIG", null);
        if (cachedPromos != null) {
            try {

                //Check update time
                recacheTime = GamePrefs.getPrefs().getLong("CrossPromotionService_RECACHE_TIME");
                // The stored recache time is an absolute expiry timestamp written by applyConfig.
                probability = GamePrefs.getPrefs().getFloat("CrossPromotionService_PROBABILITY");

                // Each cached entry becomes a PromoAd whose images are read back from local files
                // rather than downloaded.
                final Array<PromoAd.PromoConfig> confs = json.fromJson(Array.class, PromoAd.PromoConfig.class, cachedPromos);

                for (PromoAd.PromoConfig conf : confs) {

                    PromoAd promoAd = new PromoAd();
                    promoAd.config = conf;
                    promoAd.targetUrl = conf.targetUrl;
                    promoAd.probability = conf.probability;
                    promoAd.imageUrls = conf.imageUrls;
                    promoAd.campaignName = conf.campaignName;
                    promoAd.tags = conf.tags;
                    promoAd.pixmaps = new Array<>();
                    promoAd.textures = new Array<>();

                    for (String imagePath : conf.imagePaths) {

                        com.badlogic.gdx.files.FileHandle imageFile = com.badlogic.gdx.Gdx.files.local(imagePath);
                        if (!imageFile.exists()) {
                            // A missing image file aborts the whole restore, and the catch below
                            // then fetches a fresh config.
                            throw new FileNotFoundException(imagePath + " does not exists");
                        }

                        // The files are in the libGDX CIM format written by writeCIM in the image
                        // callbacks.
                        Pixmap pixmap = com.badlogic.gdx.graphics.PixmapIO.readCIM(com.badlogic.gdx.Gdx.files.local(imagePath));

                        promoAd.pixmaps.add(pixmap);

                        TextureRegion texture = new TextureRegion(new Texture(pixmap));
                        texture.flip(false, true);
                        promoAd.textures.add(texture);

                    }

                    // The ad is listed before its pending URLs are fetched. loadImages downloads
                    // any imageUrls still left, and each success saves the config again through a
                    // PromoConfigSaver that shares this confs array.
                    promos.add(promoAd);

                    // Now check if there are some images we have to pull from the internet
                    promoAd.loadImages(new PromoConfigSaver(json, confs));
                }

            } catch (Exception e) {
                // Any failure, such as bad JSON, a missing file or a texture error, falls back to
                // a network fetch. The return skips the expiry check so only one fetch is sent.
                fetchConfig();
                return;
            }

        }

        // Example: when the expiry pref is missing, getLong yields 0 and any current time is
        // later, so a config is fetched even though the cache loaded.
        if (System.currentTimeMillis() > GamePrefs.getPrefs().getLong("CrossPromotionService_RECACHE_TIME") || cachedPromos == null) {
            // A failed restore above has already fetched and returned.
            fetchConfig();
        }

    }


    /**
     * Apply the promo configuration received from remote
     */
    public static void applyConfig(final String res) {

        //Read json
        JsonValue json = new com.badlogic.gdx.utils.JsonReader().parse(res);

        //Retrieve promo options
        probability = json.getFloat("all_probability", 0f);

        JsonValue cacheTimeJson = json.get("cache_time");

        long cacheTime = 0;
        // A missing or non-numeric cache_time counts as 0, and the one-day floor below then
        // applies.
        if (cacheTimeJson != null && cacheTimeJson.isNumber()) {
            cacheTime = cacheTimeJson.asLong();
        }

        // keep the cache for at least one day
        cacheTime = Math.max(cacheTime, TimeIntervals.dayMillis);


        //Keep cache for the indicated time
        recacheTime = cacheTime;

        // Saved as an absolute time, now plus the interval, which loadCachedConfig compares with
        // the clock on the next start. The same interval schedules a PromoRecacheTask on a new
        // Timer, so the config is fetched again while the app keeps running.
        GamePrefs.getPrefs().putLong("CrossPromotionService_RECACHE_TIME", System.currentTimeMillis() + recacheTime);
        GamePrefs.getPrefs().putFloat("CrossPromotionService_PROBABILITY", probability);
        GamePrefs.getPrefs().flush();


        // plan new cache

        new Timer().schedule(new PromoRecacheTask(), recacheTime);


        // Shared by every PromoCacheCallback of this apply, so each finished ad is appended and
        // the whole array is saved again.
        final Array<PromoAd.PromoConfig> confs = new Array<>();
        final Json gdxJson = new Json();

        //unlink old images

        promos.clear();

        try {

            // The previous cache is read only to find and delete its image files; the new ads
            // write fresh files under new random names.
            String cachePromos = GamePrefs.getPrefs().getString("CrossPromotionService_PROMO_MEMORY_CONFIG", null);

            if (cachePromos != null) {
                for (PromoAd.PromoConfig conf : (Array<PromoAd.PromoConfig>) gdxJson.fromJson(Array.class, PromoAd.PromoConfig.class, cachePromos)) {
                    for (String imgPath : conf.imagePaths) {

                        // Remove old file
                        com.badlogic.gdx.files.FileHandle imageFile = com.badlogic.gdx.Gdx.files.local(imgPath);
                        // A classpath or internal path throws a GdxRuntimeException, which the
                        // SerializationException catch below does not handle.
                        if (imageFile.type() == Files.FileType.Classpath) {
                            throw new GdxRuntimeException("Cannot delete a classpath file: " + imageFile.file());
                        }
                        if (imageFile.type() == Files.FileType.Internal) {
                            throw new GdxRuntimeException("Cannot delete an internal file: " + imageFile.file());
                        }
                        // The delete result is not checked, so a file that is already gone does
                        // not stop the cleanup.
                        imageFile.file().delete();

                    }


                    // Clears the parsed entry's path list; the key itself is removed just below.
                    conf.imagePaths.clear();
                }

                // With the key removed, loadCachedConfig finds no cache if the app stops before
                // any new ad finishes loading.
                GamePrefs.getPrefs().remove("CrossPromotionService_PROMO_MEMORY_CONFIG");
                GamePrefs.getPrefs().flush();
            }


        } catch (SerializationException e) {
            // An unreadable old config is dropped the same way.
            GamePrefs.getPrefs().remove("CrossPromotionService_PROMO_MEMORY_CONFIG");
            GamePrefs.getPrefs().flush();
        }


        // Parse the ads

        JsonValue promos = json.get("ads");


        // Each ad is parsed and its images fetched independently. An ad reaches promos only after
        // all its image requests have answered and at least one succeeded.
        for (int i = 0; i < promos.size; i++) {

            PromoAd.parse(promos.get(i), new PromoCacheCallback(confs, gdxJson));
        }
    }

    /**
     * Does nothing when GameConfig.crossPromotionEnabled is off; the response is handled by
     * PromoHttpListener.
     */
    public static void fetchConfig() {

        if (!GameConfig.crossPromotionEnabled) {
            return;
        }


        // Example: a default locale of en_US sends lang=en, the part before the first underscore.
        // The app id, version code and SDK version come from DeviceInfo's provider.
        promoUrl = System.getProperty("popper.shareUrl", baseUrl) + "/cross-promotion/" + DeviceInfo.getCurrentAppId() + "?ver=0.2"
                + "&app-ver=" + DeviceInfo.getProvider().getVersionCode() + "&sdk-ver=" + DeviceInfo.getProvider().getSdkVersion() + "&lang=" + Locale.getDefault().toString().split("_")[0];

        com.badlogic.gdx.net.HttpRequestBuilder request = new com.badlogic.gdx.net.HttpRequestBuilder();
        request.newRequest();
        request.method("GET").url(promoUrl).header("Content-Type", "text/plain");


        com.badlogic.gdx.Net.HttpRequest req = request.build();

        com.badlogic.gdx.Gdx.app.log("CrossPromotionService", "Requesting cross promotion configurations");

        // The request is asynchronous; this returns at once and the answer arrives in
        // PromoHttpListener.
        com.badlogic.gdx.Gdx.net.sendHttpRequest(req, new PromoHttpListener());

    }

    /**
     * One promo with its link, weight, tags and images, both as pixmaps and as flipped texture
     * regions. imageUrls holds images not yet downloaded, and for ads restored from cache, config
     * is the PromoConfig entry that is saved back.
     */
    public final static class PromoAd {


        public String targetUrl;
        /**
         * Relative weight used by pickPromo; the weights need not sum to 1.
         */
        float probability;
        public String campaignName;
        public Array<String> tags;

        Array<com.badlogic.gdx.graphics.Pixmap> pixmaps;
        Array<TextureRegion> textures;
        Array<String> imageUrls;

        PromoConfig config;

        /**
         * Obtain a random image for libGDx
         * @return a texture, null if there are none
         */
        public final TextureRegion randomImage() {
            if (textures.size > 0) {
                // Example: with 3 textures, a draw of 0.7 gives floor(2.1) = 2, so each index from
                // 0 to 2 is equally likely.
                int index = (int) Math.floor(Math.random() * textures.size);
                return textures.get(index);
            } else {
                return null;
            }
        }

        /**
         * Fetch the images that are not loaded yet
         * @param callback retrieve pixmaps
         */
        final void loadImages(ValueCallback<Pixmap> callback) {
            // Each pending URL is requested separately. PromoImageCallback edits config, so config
            // must be set first, as loadCachedConfig does.
            for (String url : imageUrls) {
                ImageLoader.fetchImage(url, new PromoImageCallback(this, url, callback));
            }

        }


        /**
         * Parse a promotion ad from its json value
         *
         * @param jsonValue the value
         * @param callback  the callback to be executed after all images are loaded
         */
        public static void parse(JsonValue jsonValue, ValueCallback<PromoAd> callback) {
            PromoAd ad = new PromoAd();
            ad.targetUrl = jsonValue.getString("target_url");

            JsonValue probability = jsonValue.get("ad_probability");

            // A missing weight throws, which ends applyConfig's loop and so skips the ads after
            // this one.
            if (probability == null) {
                throw new IllegalArgumentException("Named value not found: " + "ad_probability");
            }

            ad.probability = probability.asFloat();

            // campaign_name and tags are optional. A missing tag list leaves the ad reachable only
            // through the default tag.
            ad.campaignName = jsonValue.getString("campaign_name", "None");

            ad.pixmaps = new Array<>();
            ad.textures = new Array<>();
            ad.imageUrls = new Array<>();
            ad.tags = new Array<>();


            JsonValue tagsValue = jsonValue.get("tags");

            if (tagsValue != null) {
                for (int i = 0; i < tagsValue.size; i++) {
                    ad.tags.add(tagsValue.getString(i));
                }
            }


            // An ad with an empty images array never reaches the callback, so it is never listed.
            JsonValue images = jsonValue.get("images");

            //Fetch image
            for (int i = 0; i < images.size; i++) {
                String url = images.getString(i);
                // Each image callback knows its index, so a failed download can record that
                // image's URL.
                ImageLoader.fetchImage(url, new PromoImageListCallback(ad, images, i, callback));
            }

        }

        /**
         * The form saved to prefs: imagePaths names local CIM files already written, and imageUrls
         * lists images still to download.
         */
        public static class PromoConfig {

            public String targetUrl;
            public String campaignName;
            public float probability;
            public Array<String> tags;
            public Array<String> imagePaths;
            public Array<String> imageUrls;
        }

    }

}
