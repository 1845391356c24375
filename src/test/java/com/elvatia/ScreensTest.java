/*
 * Opens screens directly with buildActivity and the extras each one reads, and checks that each
 * stays open once the main looper has idled. open() builds, sets up and checks every screen; the
 * single test stores English labels first, then checks one key view on most of the screens.
 */
package com.elvatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvatia.TokBoxServices.ChatPageActivity;
import com.elvatia.timeanddate.BookAppointmentActivity;
import com.elvatia.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens nothing in the app starts open when started with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends AppCompatActivity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs posted work, so a screen that finishes from a callback is caught by the check
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // The failure message names the screen that finished.
        assertTrue(screen.getSimpleName(), !activity.isFinishing());
        return activity;
    }

    @Test
    public void unstartedScreensOpenWithTheirExtras() throws Exception {
        TestSupport.language("en");
        // PRESCRIPTIONS holds a JSON array of two drugs; the image extra is a path on the server.
        ActivityViewPrescriptions view = open(ActivityViewPrescriptions.class, new Intent()
                .putExtra("PRESCRIPTIONS", "[{\"drug_name\":\"Aspirin\",\"qty\":\"10\",\"type\":\"Tablet\","
                        + "\"days\":\"5\",\"time\":\"Morning\"},{\"drug_name\":\"Zinc\",\"qty\":\"20\","
                        + "\"type\":\"Capsule\",\"days\":\"10\",\"time\":\"Night\"}]")
                .putExtra("DOCTORNAME", "Ann Lee").putExtra("DOCTORPROIMG", "images/doctor_3.png"));
        RecyclerView drugs = view.findViewById(R.id.rv_prescriptionlist);
        assertEquals(2, drugs.getAdapter().getItemCount());
        assertEquals("Aspirin", ((TextView) drugs.getChildAt(0).findViewById(R.id.ctv_drugname)).getText().toString());
        // The doctor's name is shown wrapped as "(Dr. name)".
        assertEquals("(Dr. Ann Lee)", ((TextView) view.findViewById(R.id.ctv_doctorname)).getText().toString());

        // Having an adapter shows that the booking tabs were set up.
        ViewPager tabs = open(BookAppointmentActivity.class, new Intent()).findViewById(R.id.main_viewpager);
        assertNotNull(tabs.getAdapter());
        assertNotNull(open(MainActivity.class, new Intent()).findViewById(R.id.btn_login));
        open(DemoActivity.class, new Intent());
        open(ChatPageActivity.class, new Intent());
    }
}
