/*
 * Builds MainActivity against the test server, waits for a subject and an article title to appear,
 * prints the screen's text to standard output, and checks that the subjects, the article list and
 * the banner are shown.
 */
package com.pelrevex.pelrevex;

import com.pelrevex.pelrevex.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class LauncherTest extends AppTest {

    /** The start: the home screen filled from the server; prints what the screen shows. */
    @Test
    public void homeScreenShowsSubjectsAndArticlesFromTheServer() throws Exception {
        final MainActivity activity = track(org.robolectric.Robolectric.buildActivity(MainActivity.class)).setup().get();
        waitFor(() -> texts(activity).contains("外科学") && texts(activity).contains("住培结业考核时间安排公布"));
        String screen = texts(activity);
        System.out.println("=== The home screen ===\n" + screen);
        assertTrue(screen.contains("儿科学基础"));
        assertTrue(activity.findViewById(R.id.rv_content).isShown());
        assertTrue(activity.findViewById(R.id.bgabanner).isShown());
    }
}
