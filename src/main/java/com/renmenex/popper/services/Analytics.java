/*
 * Routes analytics calls through one replaceable tracker. The static log methods forward to
 * getTracker, which installs a tracker that prints to standard output if nothing was assigned
 * first. UserProperty lists the properties, each with the string key a tracker receives. Only
 * logWatching, logSelectContent and logEvent have static shortcuts, so user properties and
 * level-ups must be sent through getTracker directly.
 */
package com.renmenex.popper.services;

/**
 *  Basic analytics class, by default events are printed to the console.
 */
public final class Analytics {


    /**
     * The key string, not the constant name, is what trackers receive, and some differ in word
     * order, such as ARCADE_LEVEL with level_arcade.
     */
    public enum UserProperty {

        DIFFICULTY_LEVEL("difficulty_level"),
        BUBBLE_SIZE("bubble_size"),
        START_BUBBLE_SIZE("start_bubble_size"),
        START_DIFFICULTY_LEVEL("start_difficulty_level"),
        START_GAME_MODE("start_game_mode"),
        SOUND_PREFERENCE("sound_preference"),

        START_CLASSIC("start_classic"),
        WIN_CLASSIC("win_classic"),
        NEW_GAME_CLASSIC("new_game_classic"),
        LOSE_CLASSIC("lose_classic"),

        START_ARCADE("start_arcade"),
        ARCADE_LEVEL("level_arcade"),

        START_PUZZLE("start_puzzle"),
        PUZZLE_LEVEL("level_puzzle"),

        START_BLASTER("start_blaster"),
        BLASTER_LEVEL("level_blaster"),


        START_POPPER("start_popper"),
        POPPER_LEVEL("level_popper"),


        FIRST_SESSION_TIME("first_session_time"),
        GROUP("group"),
        SIGN_UP_METHOD("sign_up_method"),
        ;


        /**
         * Set once by the constructor; LoggingAnalytics prints it in setUserProperty.
         */
        public final String key;


        UserProperty(String key){
            this.key = key;
        }

    };




    /**
     * Assign this before the first log call; otherwise the logging tracker is created and stays
     * until the field is replaced.
     */
    public static AnalyticsTracker tracker;

    public static AnalyticsTracker getTracker() {
        if (tracker == null) {
            tracker = new Analytics.LoggingAnalytics();
        }
        return tracker;
    }

    /**
     * Log what level user is watching
     * @param levelId the id of the level
     */
    public static void logWatching(String levelId) {
            getTracker().logWatching(levelId);
    }

    /**
     * Select alternate content
     * @param contentType name of content
     * @param contentId content id
     */
    public static void logSelectContent(String contentType, String contentId) {
        getTracker().logSelectContent(contentType, contentId);
    }

    /**
     * value is a boxed Long, so callers may pass null when an event has no number; the logging
     * tracker then prints null.
     */
    public static void logEvent(String groupName, String name, String label, Long value) {
        getTracker().logEvent(groupName, name, label, value);
    }

    public interface AnalyticsTracker {

        void setUserProperty(UserProperty property, String value);

        void logWatching(String levelId);

        void logLevelUp(String name, int level);

        void logSelectContent(String contentType, String contentId);

        void logEvent(String groupName, String name, String label, Long value);


    }

    /**
     * Fallback tracker that writes each call to standard output as one line and sends nothing
     * anywhere.
     */
    public static final class LoggingAnalytics implements AnalyticsTracker {


        @Override
        public final void setUserProperty(UserProperty property, String value) {
            System.out.println("Logging user property: " + property.key + " " + value);
        }

        @Override
        public final void logWatching(String levelId) {
            System.out.println("User is currently watching " + levelId);
        }

        @Override
        public final void logLevelUp(String name, int levelId) {
            System.out.println("Logging  level up CE: " + name + " " + levelId);
        }

        @Override
        public final void logSelectContent(String contentType, String contentId) {
            // The trailing 1 is a constant appended to every selection line.
            System.out.println("Logging  Select Content CE: " + contentType + " " + contentId + " 1");
        }

        @Override
        public final void logEvent(String groupName, String name, String label, Long value) {
            System.out.println("Logging CE: "+groupName+" "+name+" "+ label +" " + value);
        }

    }


}
