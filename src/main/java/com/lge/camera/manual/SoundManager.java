package com.lge.camera.manual;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.lge.camera.util.CameraLog;

/**
 * The viewfinder's sounds in three SoundPools: the primary camera sounds (shutter, recording,
 * timer), the secondary music sounds and the system click. SoundPoolSetupTask makes the pools on
 * a worker thread; the load listeners mark what is loaded; play and stop take the sound's number.
 */
public class SoundManager {
    /** Told when a sound has played (SoundCallbackTask, SoundCallbackIdTask). */
    static SoundCallback soundCallback = null;

    private static final String SOUND_DIR = "/system/media/audio/ui/";
    /** Sound number to file: 0 shutter, 1 record start, 2 record stop, 3 timer tick, 11 click. */
    private static final String[] PRIMARY_FILES = {"cam_snap_0.ogg", "VideoRecord.ogg", "VideoStop.ogg", "Timer.ogg"};
    private static final int CLICK_SOUND = 11;

    private final Context context;
    SoundPool primarySoundPool = null;
    SoundPool secondarySoundPool = null;
    SoundPool systemSoundPool = null;
    final SoundPool.OnLoadCompleteListener soundListener = new SoundLoadListener(this);
    final SoundPool.OnLoadCompleteListener musicListener = new MusicLoadListener(this);
    final SoundPool.OnLoadCompleteListener systemListener = new SystemLoadListener(this);
    int lastSoundId = -1;
    int primaryLoaded = 0;
    int secondaryLoaded = 0;
    int musicLoaded = 0;
    int systemLoaded = 0;
    boolean soundsReady = false;
    boolean setupDone = false;
    int shutterSoundId = -1;
    private final SparseIntArray soundIds = new SparseIntArray();
    private final SparseIntArray streamIds = new SparseIntArray();
    private int requested = 0;
    private Thread setupThread = null;

    public SoundManager(Context context) {
        this.context = context;
    }

    /** Makes the pools and loads the primary sounds, once, on a worker thread. */
    public void setup() {
        if (setupDone || setupThread != null) {
            return;
        }
        setupThread = new Thread(new SoundPoolSetupTask(this), "sound-setup");
        setupThread.start();
    }

    static void loadCameraSoundSource(SoundManager owner, SoundType type) {
        owner.loadSounds(type);
    }

    /** Loads the sounds of a type. */
    void loadSounds(SoundType type) {
        if (type.includes(SoundType.PRIMARY) && primarySoundPool != null) {
            for (int i = 0; i < PRIMARY_FILES.length; i++) {
                int id = loadSound(0, -1, PRIMARY_FILES[i], true);
                soundIds.put(i, id);
                if (i == 0) {
                    shutterSoundId = id;
                }
            }
        }
        if (type.includes(SoundType.SECONDARY) && systemSoundPool != null) {
            soundIds.put(CLICK_SOUND, loadSound(3, -1, "Effect_Tick.ogg", true));
        }
    }

    /** Loads one sound into pool (0 primary, 2 music, 3 system) from a resource or a file; its id. */
    int loadSound(int pool, int resId, String fileName, boolean systemFile) {
        SoundPool target = pool == 3 ? systemSoundPool : pool == 2 ? secondarySoundPool : primarySoundPool;
        if (target == null) {
            return -1;
        }
        requested++;
        int id = resId > 0 ? target.load(context, resId, 1) : target.load((systemFile ? SOUND_DIR : "") + fileName, 1);
        lastSoundId = id;
        return id;
    }

    /** Loads the other sounds once the primary ones are in. */
    void initSounds() {
        loadSounds(SoundType.SECONDARY);
    }

    static void markLoaded(SoundManager owner, int pool, int sampleId) {
        switch (pool) {
            case 0:
                owner.primaryLoaded++;
                break;
            case 1:
                owner.secondaryLoaded++;
                break;
            case 2:
                owner.musicLoaded++;
                break;
            default:
                owner.systemLoaded++;
                break;
        }
    }

    /** True when every primary sound is loaded. */
    static boolean checkLoaded(SoundManager owner, String name) {
        return owner.primaryLoaded >= PRIMARY_FILES.length;
    }

    void handleLoadedId(int sampleId) {
        CameraLog.d("OscCameraApp", "sound loaded : " + sampleId);
    }

    boolean isAllLoaded() {
        return primaryLoaded + secondaryLoaded + musicLoaded + systemLoaded >= requested;
    }

    /** Plays sound number soundId; loop repeats it until stop. */
    public void play(int soundId, boolean loop, int streamType) {
        int id = soundIds.get(soundId, -1);
        SoundPool pool = soundId == CLICK_SOUND ? systemSoundPool : primarySoundPool;
        if (pool == null || id < 0) {
            return;
        }
        streamIds.put(soundId, pool.play(id, 1f, 1f, 1, loop ? -1 : 0, 1f));
    }

    public void stop(int soundId) {
        int streamId = streamIds.get(soundId, 0);
        if (primarySoundPool != null && streamId != 0) {
            primarySoundPool.stop(streamId);
        }
    }

    public void release() {
        for (SoundPool pool : new SoundPool[]{primarySoundPool, secondarySoundPool, systemSoundPool}) {
            if (pool != null) {
                pool.release();
            }
        }
        primarySoundPool = null;
        secondarySoundPool = null;
        systemSoundPool = null;
        soundIds.clear();
    }
}
