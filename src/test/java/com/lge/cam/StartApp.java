package com.lge.cam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.lge.cam.module.HostApplication;
import com.lge.octopus.tentacles.wifi.client.WifiClientService;

import java.io.File;
import java.io.FileOutputStream;

import stubs.camera.CameraStandIn;

/**
 * The start command (README): starts the camera stand-in and the launcher activity, follows the
 * screen that the launcher opens (the welcome screen on a first run), prints the texts that the
 * screen shows and saves it as target/start.png.
 * {@code mvn -B -o test -Dtest=StartApp}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApp.PhoneApplication.class)
public class StartApp {
    /**
     * The phone's part of the start: Robolectric binds services only to a binder it is given, so the
     * Wi-Fi client service's binder is handed over before the app binds it at its start.
     */
    public static class PhoneApplication extends HostApplication {
        @Override
        public void onCreate() {
            ServiceController<WifiClientService> wifi = Robolectric.buildService(WifiClientService.class);
            shadowOf(this).setComponentNameAndServiceForBindService(
                    new ComponentName(this, WifiClientService.class), wifi.get().onBind(null));
            super.onCreate();
            wifi.create();
        }
    }

    @Test
    public void start() throws Exception {
        CameraStandIn camera = CameraStandIn.start(new File("target/camera"));
        System.out.println("camera stand-in at " + camera.address());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(ManagerMainActivity.class, launch).setup().get();
        System.out.println("started " + launch.getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            Class<? extends Activity> opened = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(opened, next).setup().get();
            System.out.println("it opened " + opened.getName());
            ShadowLooper.idleMainLooper();
        }

        View root = screen.getWindow().getDecorView();
        System.out.println("--- the screen shows ---");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("--- saved target/start.png (" + root.getWidth() + "x" + root.getHeight() + ") ---");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
