// Stand-in for appcompat v7's activity, which no registry here serves: support-v4's
// FragmentActivity does the work.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
