/*
 * Holds a room id and five switches for an audio-engine room login, built only through the nested
 * Builder. The Builder writes straight into one instance and build returns it. Until set, audio,
 * mic and speaker are on, video and publish are off, and the room id is null.
 */
package com.lanvovo.dashi.livestream.config;

/**
 * What the audio engine sets up when it logs in to a room: the room, audio or video, mic and speaker, and
 * whether to publish at once.
 */
public class ZegoSdkConfig {
    private String roomId;
    private boolean audio = true;
    private boolean video;
    private boolean mic = true;
    private boolean speaker = true;
    private boolean publish;

    /**
     * Protected, so outside this package and its subclasses an instance comes only from builder().
     */
    protected ZegoSdkConfig() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isAudio() {
        return audio;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isMic() {
        return mic;
    }

    public boolean isSpeaker() {
        return speaker;
    }

    public boolean isPublish() {
        return publish;
    }

    public static class Builder {
        /**
         * Created with the builder and changed by each setter. build hands back this same object,
         * not a copy, so a setter called after build still changes the built config.
         */
        private final ZegoSdkConfig config = new ZegoSdkConfig();

        public Builder setRoomId(String roomId) {
            config.roomId = roomId;
            return this;
        }

        public Builder setAudio(boolean audio) {
            config.audio = audio;
            return this;
        }

        public Builder setVideo(boolean video) {
            config.video = video;
            return this;
        }

        public Builder setMic(boolean mic) {
            config.mic = mic;
            return this;
        }

        public Builder setSpeaker(boolean speaker) {
            config.speaker = speaker;
            return this;
        }

        public Builder setPublish(boolean publish) {
            config.publish = publish;
            return this;
        }

        public ZegoSdkConfig build() {
            return config;
        }
    }
}
