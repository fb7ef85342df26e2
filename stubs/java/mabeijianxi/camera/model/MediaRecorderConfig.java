// Stand-in for the mabeijianxi small-video recorder's MediaRecorderConfig (Buidler spelling kept; no setting changes the stand-in recorder).
package mabeijianxi.camera.model;

import java.io.Serializable;

/**
 * Builder setters ignore their values and return the builder for chaining; build returns an empty
 * config.
 */
public class MediaRecorderConfig implements Serializable {

    public static class Buidler {

        public Buidler doH264Compress(boolean compress) {
            return this;
        }

        public Buidler smallVideoWidth(int width) {
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            return this;
        }

        public Buidler recordTimeMax(int max) {
            return this;
        }

        public Buidler recordTimeMin(int min) {
            return this;
        }

        public Buidler maxFrameRate(int rate) {
            return this;
        }

        public Buidler minFrameRate(int rate) {
            return this;
        }

        public Buidler captureThumbnailsTime(int time) {
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig();
        }
    }
}
