/*
 * Value type pairing a member name with its descriptor. The signature string is their plain
 * concatenation, and equality and hashing use both parts.
 */
package unnamed;

/// 由名称和描述符组成的成员签名
public final class JvmMethodSignature extends MemberSignatureBase {
	/**
	 * 名称
	 */
	public final String name;
	/**
	 * 描述符
	 */
	public final String description;

	/**
	 * 创建一个新的名称到描述符对。
	 *
	 * @param name 名称
	 * @param desc 描述符
	 */
	public JvmMethodSignature(String name, String desc) {
		super(null);
		// Both parts must be non-null, which hashCode relies on.
		CommonUtils3.checkNotNullParameter(name, "name");
		CommonUtils3.checkNotNullParameter(desc, "desc");
		this.name = name;
		this.description = desc;
	}

	/**
	 * 名称与描述符拼接而成的字符串。
	 */
	@Override
	public final String toSignatureString() {
		// No separator is added: name "get" with descriptor "()I" gives "get()I".
		return name + description;
	}

	/**
	 * 判断是否相等
	 *
	 * @param other 要比较的一个对象。
	 * @return 相等比较结果
	 */
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof JvmMethodSignature)) {
			return false;
		}
		JvmMethodSignature signature = (JvmMethodSignature) other;
		if (!CommonUtils3.areEqual(name, signature.name)) {
			return false;
		}
		if (!CommonUtils3.areEqual(description, signature.description)) {
			return false;
		}
		return true;
	}

	/**
	 * 这个对象的散列码。
	 *
	 * @return 此对象的哈希代码值。
	 */
	@Override
	public final int hashCode() {
		// Standard 31-multiplier combination over the same two fields equals compares, so equal
		// signatures hash alike.
		return (name.hashCode() * 31) + description.hashCode();
	}
}
