// Stand-in for the phone's audio routing (a Robolectric shadow of AudioManager, registered by the
// start and the tests): isSpeakerphoneOn answers as Android 12 and later do, true while the built-in
// speaker is the communication device. The rest is Robolectric's own AudioManager shadow.
package audio;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

@Implements(AudioManager.class)
public class ShadowSpeakerAudioManager extends ShadowAudioManager {

    @Implementation
    @Override
    protected boolean isSpeakerphoneOn() {
        AudioDeviceInfo device = getCommunicationDevice();
        return device != null && device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
    }
}
