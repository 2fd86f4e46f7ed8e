/*
 * Drives a SubtitleController over a SubtitleViewBridge and SubtitleManager whose PlayerListener
 * records each SETTEXT string, trimmed, in a shared list. Each test writes a subtitle file next to
 * an empty video of the same base name and loads by the video alone. showsAt then polls: it sends
 * a position and idles the main looper until the expected text has been recorded or the attempts
 * run out. Cue timing, the EUC-KR decoding, the sync offset, TTML dur and paint-on reveal are read
 * from what reaches that list.
 */
package com.lge.vrplayer.subtitle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.lge.vrplayer.collation.PlayerListener;
import com.lge.vrplayer.collation.ViewAction;
import com.lge.vrplayer.subtitle2.SubtitleController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A .smi (EUC-KR) and an .srt beside their videos are found, decoded, parsed and sent to
 * the view in time; the sync offset moves them. (Inside the host app SubtitleManager.prepareSubtitle
 * keeps external subtitles off, so the renderer it feeds is driven here.)
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleFilesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A thread-safe list, so texts the listener adds while the polling loop reads it are seen
     * safely.
     */
    private final List<String> shown = new CopyOnWriteArrayList<>();

    private SubtitleController play(String video) {
        Context context = RuntimeEnvironment.getApplication();
        PlayerListener view = new PlayerListener() {
            @Override
            public void onEvent(int event, Bundle bundle) {
            }

            @Override
            public void onViewCommand(ViewAction action, Object text, Object unused) {
                if (action == ViewAction.SETTEXT) {
                    // Trimmed so that texts padded with spaces or line breaks compare equal to the
                    // expected strings.
                    shown.add(((String) text).trim());
                }
            }
        };
        SubtitleController controller = new SubtitleController(context,
                new SubtitleViewBridge(new SubtitleManager(context, view)));
        File file = new File(folder.getRoot(), video);
        // Only the video is named; the subtitle must be found from the video's file.
        controller.load(Uri.fromFile(file), file.getPath(), null, 0f, 60000, true);
        return controller;
    }

    /** Moves playback to positionMs and waits for text; a negative position keeps it at 0. */
    private boolean showsAt(SubtitleController controller, int positionMs, String text) throws Exception {
        // A negative position keeps what was already recorded, so text sent right after loading,
        // before any position, still counts.
        if (positionMs >= 0) {
            shown.clear();
        }
        // At most 300 rounds of 10 ms, about 3 s. No position is sent until the controller has a
        // manager, and it is sent again each round.
        for (int i = 0; i < 300 && !shown.contains(text); i++) {
            if (controller.getManager() != null && positionMs >= 0) {
                controller.setPosition(positionMs);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return shown.contains(text);
    }

    @Test
    public void smiAndSrtBesideTheVideoAreShownInTimeAndFollowTheSyncOffset() throws Exception {
        String korean = "안녕하세요 여러분, 오늘은 삼백육십도 영상을 함께 보겠습니다";
        String smi = "<SAMI><HEAD><STYLE><!-- .KRCC { Name:Korean; lang:ko-KR; } --></STYLE></HEAD><BODY>\n"
                + "<SYNC Start=1000><P Class=KRCC>" + korean + "\n"
                + "<SYNC Start=4000><P Class=KRCC>&nbsp;\n"
                + "<SYNC Start=5000><P Class=KRCC>두 번째 자막입니다. 바다와 하늘이 보입니다\n"
                + "</BODY></SAMI>\n";
        // Encoded as EUC-KR bytes, so the text matches only if the loader decodes that charset.
        Files.write(folder.newFile("a.smi").toPath(), smi.getBytes("EUC-KR"));
        folder.newFile("a.mp4");
        SubtitleController sami = play("a.mp4");
        // Before the first cue (playback at 0) the line is empty.
        assertTrue(showsAt(sami, -1, ""));
        // 2000 ms falls between Start=1000 and Start=4000, so the first line shows; 5500 falls
        // after Start=5000.
        assertTrue(showsAt(sami, 2000, korean));
        assertTrue(showsAt(sami, 5500, "두 번째 자막입니다. 바다와 하늘이 보입니다"));
        // Released and cleared so that texts from the first controller cannot satisfy checks on
        // the second.
        sami.release();
        shown.clear();

        String srt = "1\n00:00:01,000 --> 00:00:03,000\nFirst line\n\n2\n00:00:06,000 --> 00:00:08,500\nSecond line\n";
        Files.write(folder.newFile("b.srt").toPath(), srt.getBytes("UTF-8"));
        folder.newFile("b.mp4");
        SubtitleController subrip = play("b.mp4");
        assertTrue(showsAt(subrip, -1, ""));
        assertTrue(showsAt(subrip, 1500, "First line"));
        // 4000 ms lies in the gap between the cues at 1 to 3 s and 6 to 8.5 s, so the line is
        // empty.
        assertTrue(showsAt(subrip, 4000, ""));
        // A sync offset of +4.5 s shows the second cue at 2 s of video.
        subrip.getManager().setDelaySeconds(4.5f);
        // 2000 + 4500 = 6500 ms, which lies inside the second cue's 6000 to 8500.
        assertTrue(showsAt(subrip, 2000, "Second line"));
        subrip.release();
    }

    @Test
    public void ttmlCueTimedWithDurIsClearedWhenItsDurationEnds() throws Exception {
        String ttml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<tt xmlns=\"http://www.w3.org/ns/ttml\" xml:lang=\"en\"><body><div>\n"
                + "<p begin=\"00:00:01.000\" dur=\"00:00:02.000\">First line</p>\n"
                + "<p begin=\"00:00:06.000\" dur=\"00:00:02.000\">Second line</p>\n"
                + "</div></body></tt>\n";
        Files.write(folder.newFile("c.xml").toPath(), ttml.getBytes("UTF-8"));
        folder.newFile("c.mp4");
        SubtitleController timed = play("c.mp4");
        assertTrue(showsAt(timed, -1, ""));
        assertTrue(showsAt(timed, 1500, "First line"));
        // begin 1 s plus dur 2 s: the line is gone at 4 s.
        assertTrue(showsAt(timed, 4000, ""));
        // 6500 ms lies inside the second cue's 6 to 8 s.
        assertTrue(showsAt(timed, 6500, "Second line"));
        timed.release();
    }

    @Test
    public void ttmlPaintOnCueIsRevealedWordByWord() throws Exception {
        String ttml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<tt xmlns=\"http://www.w3.org/ns/ttml\" xml:lang=\"en\"><body><div>\n"
                + "<p begin=\"00:00:01.000\" dur=\"00:00:04.000\" region=\"paintOn\">one two three</p>\n"
                + "</div></body></tt>\n";
        Files.write(folder.newFile("d.xml").toPath(), ttml.getBytes("UTF-8"));
        folder.newFile("d.mp4");
        SubtitleController painted = play("d.mp4");
        assertTrue(showsAt(painted, -1, ""));
        assertTrue(showsAt(painted, 2000, "one two three"));
        // The loop in showsAt stops once the whole line appears, so "one two" must have been sent
        // earlier, after the list was cleared at 2000 ms.
        assertTrue(shown.contains("one two"));
        painted.release();
    }
}
