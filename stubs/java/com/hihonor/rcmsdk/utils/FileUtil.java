// Stand-in for the risk-control (RCM) SDK's FileUtil (outside code, no registry serves it): reads and writes the
// sensitive word files. The stored file holds the encrypted JSON word list that SensitiveFileInit writes; the bundled
// raw file holds plain words, one per line or as a JSON array.
package com.hihonor.rcmsdk.utils;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hihonor.rcmsdk.R$raw;
import com.hihonor.rcmsdk.client.ScasCheckClient;
import com.hihonor.rcmsdk.domain.RiskConfig;
import com.hihonor.rcmsdk.init.SensitiveFileInit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FileUtil {
    public static void writeFile(String path, String content) {
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            CodeUtil.log("writeFile", e);
        }
    }

    /** The stored word list, decrypted; "" when there is none or it cannot be read. */
    public static String readInnerFile() {
        RiskConfig config = ScasCheckClient.getRiskConfig();
        File file = new File(SensitiveFileInit.getSensitiveWordFilePath());
        if (config == null || config.getAesKey() == null || !file.exists()) {
            return "";
        }
        synchronized (SensitiveFileInit.getFileLock()) {
            try {
                String encrypted = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                String plain = AppKeyUtil.decrypt(encrypted, config.getAesKey().getBytes(StandardCharsets.UTF_8));
                return plain == null ? "" : plain;
            } catch (IOException e) {
                CodeUtil.log("readInnerFile", e);
                return "";
            }
        }
    }

    /** The word list bundled with the app; "" when it is missing. */
    public static String readLocalFile() {
        RiskConfig config = ScasCheckClient.getRiskConfig();
        Context context = config == null ? null : config.getContext().get();
        if (context == null) {
            return "";
        }
        try (InputStream in = context.getResources().openRawResource(R$raw.sensitive_file_name);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | Resources.NotFoundException e) {
            CodeUtil.log("readLocalFile", e);
            return "";
        }
    }

    public static String primaryWordSource() {
        return readInnerFile();
    }

    public static String fallbackWordSource() {
        return readLocalFile();
    }

    public static Set<String> loadWords(String content) {
        return toWordSet(content);
    }

    /** A JSON array of words, or one word per line; blank entries are dropped. */
    public static Set<String> toWordSet(String content) {
        Set<String> words = new HashSet<>();
        if (content == null || content.trim().isEmpty()) {
            return words;
        }
        String text = content.trim();
        if (text.startsWith("[")) {
            try {
                List<String> list = new Gson().fromJson(text, new TypeToken<List<String>>() {
                }.getType());
                if (list != null) {
                    for (String word : list) {
                        if (word != null && !word.trim().isEmpty()) {
                            words.add(word.trim());
                        }
                    }
                }
                return words;
            } catch (JsonParseException e) {
                CodeUtil.log("toWordSet", e);
            }
        }
        for (String line : text.split("\\r?\\n")) {
            if (!line.trim().isEmpty()) {
                words.add(line.trim());
            }
        }
        return words;
    }
}
