// Stand-in for the M3U8Downloader fork (jaygoo.library.m3u8downloader, not served here): the HTTP
// side of one download. Reads an HLS playlist (a master playlist is followed to its first variant),
// saves each segment as <n>.ts in the task's folder (M3U8DownloaderConfig.getSaveDir() + "/" + the
// MD5 of the playlist address), then writes local.m3u8 pointing at those files and play.ts, the
// segments joined in order, which the local player opens.
package jaygoo.library.m3u8downloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import jaygoo.library.m3u8downloader.bean.M3U8;
import jaygoo.library.m3u8downloader.bean.M3U8Ts;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class M3U8Downloader {

    private static M3U8Downloader instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static synchronized M3U8Downloader getInstance() {
        if (instance == null) {
            instance = new M3U8Downloader();
        }
        return instance;
    }

    /** The local playlist of the download of this playlist address. */
    public String getM3U8Path(String url) {
        return getDirPath(url) + File.separator + "local.m3u8";
    }

    String getDirPath(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return M3U8DownloaderConfig.getSaveDir() + File.separator + String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    File tsFile(File dir, int index) {
        return new File(dir, index + ".ts");
    }

    /**
     * The request headers of a source: its "key=>value||key=>value" headers, sent only when the
     * playlist address matches one of the "||"-separated patterns of issethead (as the player does).
     */
    static Map<String, String> headersFor(String url, String headers, String issethead) {
        Map<String, String> map = new HashMap<>();
        if (headers == null || issethead == null) {
            return map;
        }
        boolean matched = false;
        for (String rule : issethead.split(Pattern.quote("||"), -1)) {
            if (Pattern.compile(rule).matcher(url).matches()) {
                matched = true;
            }
        }
        if (matched) {
            for (String item : headers.split(Pattern.quote("||"), -1)) {
                String[] pair = item.split("=>", -1);
                if (pair.length == 2) {
                    map.put(pair[0], pair[1]);
                }
            }
        }
        return map;
    }

    /** Reads the media playlist at this address: its segments with absolute addresses. */
    M3U8 parse(String url, Map<String, String> headers) throws IOException {
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            throw new IOException("Not an http address: " + url);
        }
        String body;
        try (Response response = client.newCall(request(base, headers)).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            body = response.body().string();
        }
        if (!body.trim().startsWith("#EXTM3U")) {
            throw new IOException("Not an m3u8 playlist: " + url);
        }
        M3U8 m3u8 = new M3U8();
        boolean variant = false;
        float seconds = 0;
        for (String line : body.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                variant = true;
            } else if (line.startsWith("#EXTINF:")) {
                String value = line.substring("#EXTINF:".length());
                int comma = value.indexOf(',');
                seconds = Float.parseFloat(comma < 0 ? value : value.substring(0, comma));
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                HttpUrl address = base.resolve(line);
                if (address == null) {
                    throw new IOException("Bad address in playlist: " + line);
                }
                if (variant) {
                    return parse(address.toString(), headers);
                }
                m3u8.getTsList().add(new M3U8Ts(address.toString(), seconds));
                seconds = 0;
            }
        }
        if (m3u8.getTsList().isEmpty()) {
            throw new IOException("No segments in playlist: " + url);
        }
        return m3u8;
    }

    /** Saves one segment (through a .tmp file, so a stopped download leaves no half segment). */
    long downloadTs(M3U8Ts ts, File dest, Map<String, String> headers) throws IOException {
        File tmp = new File(dest.getPath() + ".tmp");
        try (Response response = client.newCall(request(HttpUrl.get(ts.getUrl()), headers)).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + ts.getUrl());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                copy(in, out);
            }
        }
        if (!tmp.renameTo(dest)) {
            throw new IOException("Cannot save " + dest);
        }
        return dest.length();
    }

    /** Writes local.m3u8 and play.ts in the folder of the saved segments; sets the bytes saved. */
    void writeLocal(M3U8 m3u8, File dir) throws IOException {
        List<M3U8Ts> tsList = m3u8.getTsList();
        float target = 0;
        for (M3U8Ts ts : tsList) {
            target = Math.max(target, ts.getSeconds());
        }
        File playlist = new File(dir, "local.m3u8.tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(playlist), StandardCharsets.UTF_8)) {
            writer.write("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-MEDIA-SEQUENCE:0\n");
            writer.write("#EXT-X-TARGETDURATION:" + (int) Math.ceil(target) + "\n");
            for (int i = 0; i < tsList.size(); i++) {
                writer.write(String.format(Locale.US, "#EXTINF:%.3f,\n", tsList.get(i).getSeconds()));
                writer.write(tsFile(dir, i).getName() + "\n");
            }
            writer.write("#EXT-X-ENDLIST\n");
        }
        File joined = new File(dir, "play.ts.tmp");
        try (OutputStream out = new FileOutputStream(joined)) {
            for (int i = 0; i < tsList.size(); i++) {
                try (InputStream in = new FileInputStream(tsFile(dir, i))) {
                    copy(in, out);
                }
            }
        }
        if (!playlist.renameTo(new File(dir, "local.m3u8")) || !joined.renameTo(new File(dir, "play.ts"))) {
            throw new IOException("Cannot save the local files in " + dir);
        }
        m3u8.setDirFilePath(dir.getPath());
        m3u8.setFileSize(new File(dir, "play.ts").length());
    }

    static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private static Request request(HttpUrl url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
