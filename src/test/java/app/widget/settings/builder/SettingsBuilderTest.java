/*
 * Checks that SettingsBuilder.copy returns a new builder whose instance fields all equal the
 * original's, shares the same Config object, and fills defaults for null.
 */
package app.widget.settings.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

public class SettingsBuilderTest {

    @Test
    public void copyKeepsEveryFieldAndSharesTheConfig() throws IllegalAccessException {
        SettingsBuilder.Config config = new SettingsBuilder.Config(1, "name", 2, "extra");
        SettingsBuilder original = SettingsBuilder.create()
                .setTitle("title").setSubtitle("subtitle").setFooter("footer").setIconUrl("icon")
                .setImageUrl("image").setButtonText("button").setHint("hint").setTag("tag")
                .setLinkUrl("link").setDescription("description").setCacheEnabled(true).setVisible(true)
                .setClickable(true).setCacheTime(60L).setConfig(config).setBadgeText("9")
                .setHeight(1.5f).setWidth(2.5f).setSpanCount(3).setAutoStart(true);
        // caption has no setter used here, so it is assigned directly.
        original.caption = "caption";

        SettingsBuilder copy = SettingsBuilder.copy(original);

        assertNotSame(original, copy);
        // Fields are found by reflection, so every non-static field is compared and named in any
        // failure.
        for (Field field : SettingsBuilder.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                assertEquals(field.getName(), field.get(original), field.get(copy));
            }
        }
        assertSame(config, copy.config);
        // The change shows in the original only because both hold one Config, not a clone.
        copy.config.priority = 5;
        assertEquals(5, original.config.priority);

        // Copying null gives defaults, badge text "0" and span count 1.
        SettingsBuilder empty = SettingsBuilder.copy(null);
        assertEquals("0", empty.badgeText);
        assertEquals(1, empty.spanCount);
    }
}
