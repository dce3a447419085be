/*
 * Tests the survey screen against the logged-in user's points and surveyDay on the server, opened
 * either from the main screen's drawer or directly. open returns only once the screen shows the
 * 50-point offer, so each test starts after the first load. Each check looks at both the
 * server-side user and the displayed text, because points change only through the server.
 */
package com.tl.likeworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.SurveyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.AppServer;

/** The daily survey screen (drawer → Survey): its points, the Pollfish survey and its reward. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest extends AppRun {

    private SurveyActivity open(boolean fromDrawer) {
        SurveyActivity screen;
        if (fromDrawer) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Triggers the drawer item as if tapped; next then returns the activity it started,
            // cast to the expected type.
            main.navigationView.getMenu().performIdentifierAction(R.id.btnSurvey, 0);
            screen = (SurveyActivity) next(main);
        } else {
            screen = Robolectric.buildActivity(SurveyActivity.class).setup().get();
        }
        // Waits for the offer text so the screen's first load has finished before the caller acts.
        assertTrue(waitFor(() -> texts(screen).contains("Complete survey to get 50 points.")));
        return screen;
    }

    @Test
    public void completingTheSurveyAddsItsPointsOnceADay() {
        AppServer.User me = logIn("Asha", "9876500001");
        me.points = 120;
        SurveyActivity screen = open(true);
        // The displayed points come from the server value set before opening, so 120 must show
        // before any survey.
        assertTrue(waitFor(() -> texts(screen).contains("120")));
        assertEquals(View.GONE, screen.findViewById(R.id.txt_survey_over).getVisibility());

        // A completed survey adds 50 points: 120 becomes 170 on the server and on screen, and the
        // over marker appears.
        screen.findViewById(R.id.cv_StartSurvey).performClick();
        assertTrue(waitFor(() -> "Successfully complete survey".equals(toast()) && texts(screen).contains("170")));
        assertEquals(170, me.points);
        assertTrue(waitFor(() -> screen.findViewById(R.id.txt_survey_over).isShown()));

        // A second tap the same day is refused with an immediate toast and no request, leaving the
        // points at 170.
        screen.findViewById(R.id.cv_StartSurvey).performClick();
        assertEquals("Today's survey over", toast());
        assertEquals(170, me.points);
    }

    @Test
    public void aSurveyAlreadyCreditedTodayIsRefused() {
        AppServer.User me = logIn("Asha", "9876500001");
        me.points = 120;
        SurveyActivity screen = open(false);
        // The day's survey gets credited elsewhere (another device) while this screen still offers it.
        me.surveyDay = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());

        screen.findViewById(R.id.cv_StartSurvey).performClick();
        assertTrue(waitFor(() -> "Already added survey points!".equals(toast())));
        assertTrue(waitFor(() -> screen.findViewById(R.id.txt_survey_over).isShown()));
        // The server refuses the credit, so the points stay at 120 while the screen still switches
        // to the over marker.
        assertEquals(120, me.points);
        assertTrue(texts(screen).contains("120"));
    }
}
