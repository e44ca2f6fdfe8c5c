/*
 * Robolectric tests that check the app's resources resolve at run time. One test maps every field
 * of two R classes back to a resource of the same type and entry name. Others inflate the loading
 * layout, read the application's label, icon and theme, and open the filepaths XML.
 */
package com.jalrerio.sgztx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyFieldOfBothRClassesReachesItsResource() throws Exception {
        int fields = 0;
        // Each nested class's simple name, such as drawable, must equal the resource type name
        // that the id resolves to.
        for (Class<?> r : new Class<?>[] {R.class, com.jalrerio.sgztx.resources.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (var field : type.getFields()) {
                    // R fields are static, so no instance is passed.
                    int id = field.getInt(null);
                    assertEquals(type.getSimpleName(), app.getResources().getResourceTypeName(id));
                    assertEquals(field.getName(), app.getResources().getResourceEntryName(id));
                    fields++;
                }
            }
        }
        // Total over both R classes, so adding or removing any resource changes this count.
        assertEquals(38, fields);
    }

    @Test
    public void loadingViewShowsItsImage() {
        // The layout is inflated under this theme so that its theme attributes resolve.
        var themed = new ContextThemeWrapper(app, R.style.qk_game_style_loading);
        ImageView image = LayoutInflater.from(themed).inflate(R.layout.qk_game_view_loading, null)
                .findViewById(R.id.qk_img_loading);
        // The shadow records which resource id created the drawable.
        assertEquals(R.drawable.qk_game_loading, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void applicationTakesItsLabelIconAndTheme() {
        var info = app.getApplicationInfo();
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.style.UnityThemeSelector, info.theme);
    }

    @Test
    public void filePathsParseToPaths() throws Exception {
        var parser = app.getResources().getXml(R.xml.filepaths);
        // Skips the start-of-document event and any other events before the root element.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        assertEquals("paths", parser.getName());
    }
}
