// Stand-in for the Baidu Mobads SDK (com.baidu.mobads), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.baidu.mobad.feeds;

/** What a native request asks for: the picture size and the download confirmation policy. */
public class RequestParameters {
    private final int width;
    private final int height;
    private final int downloadAppConfirmPolicy;

    private RequestParameters(Builder builder) {
        width = builder.width;
        height = builder.height;
        downloadAppConfirmPolicy = builder.downloadAppConfirmPolicy;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDownloadAppConfirmPolicy() {
        return downloadAppConfirmPolicy;
    }

    public static class Builder {
        private int width;
        private int height;
        private int downloadAppConfirmPolicy;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            downloadAppConfirmPolicy = policy;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
