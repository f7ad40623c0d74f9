package com.drareren.xiumiedit.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.drareren.xiumiedit.App;
import com.drareren.xiumiedit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void appStartsAndEachEntryOpensItsScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        LinearLayout entries = main.findViewById(R.id.entries);
        String[] titles = {"图片裁剪", "图片压缩", "视频裁剪", "视频压缩", "我的作品", "设置", "关于我们"};
        Class<?>[] screens = {PickerMediaActivity.class, PickerMediaActivity.class, PickerMediaActivity.class,
                PickerMediaActivity.class, ProductActivity.class, SettingActivity.class, AboutActivity.class};
        assertEquals(8, entries.getChildCount());
        for (int i = 0, screen = 0; i < entries.getChildCount(); i++) {
            Button entry = (Button) entries.getChildAt(i);
            if (entry.getText().toString().equals("Exif查看")) continue;
            assertEquals(titles[screen], entry.getText().toString());
            entry.performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[screen].getName(), started.getComponent().getClassName());
            if (screen < 4) assertEquals(screen + 1, started.getIntExtra("flag", 0));
            screen++;
        }
    }
}
