/*
 * Holds display settings for a widget as public mutable fields, filled in through setters that
 * each return the same instance so calls can be chained, as in
 * create().setTitle(t).setSpanCount(2). A new instance starts either from the field defaults or,
 * through the copy constructor, from every field of another instance. The nested Config groups a
 * code, name, priority and extra string, and copies share it by reference.
 */
package app.widget.settings.builder;

import androidx.annotation.Nullable;

public class SettingsBuilder {
    public String title;
    public String subtitle;
    public String footer;
    public String iconUrl;
    public String imageUrl;
    public String buttonText;
    public String hint;
    public String tag;
    public String linkUrl;
    public String caption;
    public String description;

    public boolean cacheEnabled = false;
    public boolean visible = false;
    public boolean clickable = false;
    public long cacheTime;
    public Config config;

    /**
     * Starts as the string "0" rather than null, so a builder made with create() already carries a
     * badge value.
     */
    public String badgeText = "0";

    public float height;
    public float width;
    /**
     * Defaults to 1; setSpanCount stores any int without checking its range, including zero or
     * negatives.
     */
    public int spanCount = 1;

    public boolean autoStart = false;


    /**
     * A null argument leaves every field at its declared default, so new SettingsBuilder(null)
     * matches create(). Otherwise all 21 fields are copied one by one. config is assigned by
     * reference, so a change made to the shared Config object through one builder shows in the
     * other, while setters called on the copy replace its own fields only.
     */
    public SettingsBuilder(@Nullable SettingsBuilder o) {
        if (o != null) {
            this.title = o.title;
            this.subtitle = o.subtitle;
            this.footer = o.footer;
            this.cacheEnabled = o.cacheEnabled;
            this.iconUrl = o.iconUrl;
            this.imageUrl = o.imageUrl;
            this.buttonText = o.buttonText;
            this.hint = o.hint;
            this.tag = o.tag;
            this.linkUrl = o.linkUrl;
            this.caption = o.caption;
            this.visible = o.visible;
            this.clickable = o.clickable;
            this.description = o.description;
            this.cacheTime = o.cacheTime;
            this.config = o.config;
            this.badgeText = o.badgeText;
            this.height = o.height;
            this.width = o.width;
            this.spanCount = o.spanCount;
            this.autoStart = o.autoStart;
        }
    }

    /**
     * Same as calling the constructor directly; a null source yields a builder holding only
     * default values.
     */
    public static SettingsBuilder copy(@Nullable SettingsBuilder o) {
        return new SettingsBuilder(o);
    }

    public static SettingsBuilder create() {
        return new SettingsBuilder(null);
    }

    public SettingsBuilder setSubtitle(String b) {
        this.subtitle = b;
        return this;
    }

    public SettingsBuilder setHint(String b) {
        this.hint = b;
        return this;
    }

    public SettingsBuilder setButtonText(String b) {
        this.buttonText = b;
        return this;
    }

    public SettingsBuilder setLinkUrl(String b) {
        this.linkUrl = b;
        return this;
    }

    /**
     * Stores the given Config reference itself, so later changes to that object are seen by this
     * builder too.
     */
    public SettingsBuilder setConfig(Config b) {
        this.config = b;
        return this;
    }

    public SettingsBuilder setSpanCount(int b) {
        this.spanCount = b;
        return this;
    }

    public SettingsBuilder setIconUrl(String b) {
        this.iconUrl = b;
        return this;
    }

    public SettingsBuilder setImageUrl(String b) {
        this.imageUrl = b;
        return this;
    }

    public SettingsBuilder setFooter(String b) {
        this.footer = b;
        return this;
    }

    public SettingsBuilder setCacheTime(long b) {
        this.cacheTime = b;
        return this;
    }

    /**
     * Sets only the flag; cacheTime keeps its own value, and neither setter changes the other.
     */
    public SettingsBuilder setCacheEnabled(boolean b) {
        this.cacheEnabled = b;
        return this;
    }

    public SettingsBuilder setWidth(float b) {
        this.width = b;
        return this;
    }

    public SettingsBuilder setHeight(float b) {
        this.height = b;
        return this;
    }

    public SettingsBuilder setBadgeText(String b) {
        this.badgeText = b;
        return this;
    }

    public SettingsBuilder setAutoStart(boolean b) {
        this.autoStart = b;
        return this;
    }

    public SettingsBuilder setClickable(boolean b) {
        this.clickable = b;
        return this;
    }

    public SettingsBuilder setVisible(boolean b) {
        this.visible = b;
        return this;
    }

    public SettingsBuilder setTitle(String b) {
        this.title = b;
        return this;
    }

    public SettingsBuilder setDescription(String b) {
        this.description = b;
        return this;
    }

    public SettingsBuilder setTag(String b) {
        this.tag = b;
        return this;
    }

    public static class Config {
        public int code;
        public int priority;
        public String name;
        public String extra;

        /**
         * Parameters come in the order code, name, priority, extra, unlike the field order;
         * swapping name and extra still compiles because both are strings.
         */
        public Config(int code, String name, int priority, String extra) {
            this.code = code;
            this.name = name;
            this.priority = priority;
            this.extra = extra;
        }
    }
}
