/*
 * Offers four factories that each return a new oa6 built with 224, 256, 384 or 512. A static
 * initializer fills a local map from names to objects and then lets it go out of scope, so only
 * the constructors' side effects remain.
 */
package unnamed;

import java.util.HashMap;

public abstract class DigestAlgorithms
{

    public static final int DEFAULT_FLAG = 0;

    public static oa6 sha224Params()
    {
        // Each call builds a fresh object, and nothing is cached.
        return new oa6(224);
    }

    public static oa6 sha256Params()
    {
        return new oa6(256);
    }

    public static oa6 sha384Params()
    {
        return new oa6(384);
    }

    public static oa6 sha512Params()
    {
        return new oa6(512);
    }

    static
    {
        // 映射表只在静态初始化中构建，之后不再保存
        HashMap names = new HashMap<>();

        // 每个摘要实例创建后即被丢弃
        new ea4();
        names.put("MD5", new BufferConfig(16));

        new ka6();
        names.put("SHA-1", new CapsuleNotificationHelper(16));
        new la6();
        names.put("SHA-224", new ErrorConsumer());
        new ma6();
        names.put("SHA-256", new BundleDeserializer());
        new na6();
        names.put("SHA-384", new Action2(17));
        new pa6();
        names.put("SHA-512", new KitConfig(17));

        // These keys come from getAlgorithmName; if one equals a key put earlier, HashMap replaces
        // the earlier value.
        names.put(sha224Params().getAlgorithmName(), new BufferConfig(17));
        names.put(sha256Params().getAlgorithmName(), new CapsuleNotificationHelper(17));
        names.put(sha384Params().getAlgorithmName(), new ErrorConsumer());
        names.put(sha512Params().getAlgorithmName(), new BundleDeserializer());

        names.put(new ra6(128).getAlgorithmName(), new Action2(16));
        names.put(new ra6(256).getAlgorithmName(), new KitConfig(16));

    }

}
