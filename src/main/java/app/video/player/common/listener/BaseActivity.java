package app.video.player.common.listener;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the feedback screen: an AppCompatActivity with nothing added.
 */
public class BaseActivity extends AppCompatActivity {
}
