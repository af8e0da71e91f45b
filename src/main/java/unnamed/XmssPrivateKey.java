/*
 * A private key whose key material lives in transient fields and travels through Java
 * serialization only as its encoded key-info bytes. writeObject writes getEncoded(), and
 * readObject parses those bytes back into algorithmId, params and state. equals and hashCode
 * depend on the params identifier and the byte form of the state, so both must be restored before
 * keys are compared or put into hash collections. getEncoded rebuilds the encoding on each call
 * and returns null if that throws an IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PrivateKey;
import java.util.Arrays;

/**
 * XmssPrivateKey类实现了基于XMSS的私钥功能。
 * 此类实现了PrivateKey接口，并且可以用于序列化/反序列化。
 *
 */
public final class XmssPrivateKey implements PrivateKey {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 8568701712864512338L;

    /**
     * XMSS状态对象，包含当前的私钥状态。
     */
    public transient XmssState state;

    /**
     * 参数标识，取自参数集信息。
     */
    public transient Asn1Identifier params;

    /**
     * 编码密钥信息时一并写入的算法信息。
     */
    public transient AlgorithmInfo algorithmId;

    /**
     * 自定义反序列化逻辑。
     *
     * @param in 输入流，包含序列化的对象数据。
     * @throws IOException 如果发生 I/O 错误。
     * @throws ClassNotFoundException 如果找不到相关类。
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        // 执行默认反序列化
        in.defaultReadObject();

        // 从输入流中读取字节数组并构造密钥信息对象
        byte[] encoded = (byte[]) in.readObject();
        // Every key field is transient, so default deserialization leaves them null, and they are
        // filled here from the parsed bytes.
        final EncodedKeyInfo keyInfo = EncodedKeyInfo.parse(encoded);
        this.algorithmId = keyInfo.algorithmId;

        // 从密钥信息中提取参数集的标识
        final Asn1Identifier parameterSet = ParameterSet.parse(keyInfo.algorithm.parameters).hashAlgorithm.identifier;
        // params is the identifier of the parameter set's hash algorithm, and equals and hashCode
        // both read it.
        this.params = parameterSet;

        // 解析私钥信息并设置状态
        this.state = (XmssState) ByteUtils.toKeyParameters(keyInfo);
    }

    /**
     * 自定义序列化逻辑。
     *
     * @param out 输出流，用于写入序列化的对象数据。
     * @throws IOException 如果发生 I/O 错误。
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // 执行默认序列化
        out.defaultWriteObject();

        // 将私钥编码为字节数组并写入输出流
        byte[] encoded = getEncoded();
        // It is written as one object after the default fields, in the order that readObject reads
        // them back.
        out.writeObject(encoded);
    }

    /**
     * 判断当前私钥是否与另一个对象相等。
     *
     * @param o 比较的对象。
     * @return 如果两个对象相等，则返回true；否则返回false。
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof XmssPrivateKey) {
            XmssPrivateKey key = (XmssPrivateKey) o;
            // algorithmId is not compared. Two keys are equal when their identifiers match and
            // their states produce identical bytes.
            return this.params.isSameAs(key.params) && Arrays.equals(this.state.toBytes(), key.state.toBytes());
        }

        return false;
    }

    /**
     * 获取私钥的算法名称。
     *
     * @return 返回算法名称字符串。
     */
    @Override
    public String getAlgorithm() {
        return "XMSS";
    }

    /**
     * 获取私钥的编码表示。
     *
     * @return 返回私钥的编码字节数组。
     */
    @Override
    public byte[] getEncoded() {
        // The encoding is rebuilt from the current state and algorithmId on every call, and the
        // result is not cached.
        try {
            // 创建密钥信息对象
            EncodedKeyInfo keyInfo = FileUtils3.toKeyInfo(this.state, this.algorithmId);
            return keyInfo.getEncoded();
        } catch (IOException e) {
            // 捕获IOException异常，返回null
            return null;
        }
    }

    /**
     * 获取私钥的格式。
     * 该方法总是返回"PKCS#8"表示数据是以PKCS#8格式编码的。
     *
     * @return 返回格式字符串。
     */
    @Override
    public String getFormat() {
        return "PKCS#8";
    }

    /**
     * 计算当前私钥的哈希值。
     *
     * @return 返回私钥的哈希值。
     */
    @Override
    public int hashCode() {
        int prime = 37;
        int result = this.params.id.hashCode();
        // Example: an identifier hash of 5 and a state-bytes hash of 2 give 2 * 37 + 5 = 79.
        result = SystemUtils.hashByteArray(this.state.toBytes()) * prime + result;
        return result;
    }
}
