/*
 * Describes one download (URL, headers, file name, directory, priority), assembled through a
 * Builder that fills in defaults when build is called.
 */
package app.download;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadRequest {

    public static class Builder {

        public String url;
        public Map<String, String> headers;
        public String fileName;
        public String directory;
        public int priority;

        public Builder() {
            headers = new HashMap<String, String>();
        }

        public Builder directory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public DownloadRequest build() {
            // A missing or empty URL makes build return null, not throw, so callers must check the
            // result.
            if (url == null || "".equals(url)) {
                return null;
            }

            if (fileName == null || "".equals(fileName)) {
                fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            }

            // Zero or negative priorities become 1, so a built request always has priority of at
            // least 1.
            priority = priority > 0 ? priority : 1;

            return new DownloadRequest(this);

        }

    }

    public String url;
    public Map<String, String> headers;
    public String fileName;
    public String directory;
    public int priority;

    public DownloadRequest(Builder builder) {
        this.url = builder.url;
        this.headers = builder.headers;
        this.fileName = builder.fileName;
        this.directory = builder.directory;
        this.priority = builder.priority;
    }

    public String getDirectory() {
        return directory;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        // With a null directory, File treats the name alone as the path, so it resolves against
        // the working directory.
        return new File(this.directory, this.fileName).getAbsolutePath();
    }

    public int getPriority() {
        return priority;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return String.format("[%s,%s] - %d - %s", fileName, directory, priority, url);
    }

}
