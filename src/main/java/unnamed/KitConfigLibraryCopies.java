/*
 * Gathers several unrelated interface implementations on one abstract class, whose only state is
 * the type field. The Kotlin reflection members build flexible types from a type proto, list a
 * descriptor's neighbours for a graph walk, accept every function and resolve no type parameter.
 * The signature members turn (r, s) into a DER sequence of two integers and back. Decoding accepts
 * only input whose re-encoding matches byte for byte. The Glide members open a file as a stream
 * and later close it, wrap byte arrays in ByteBuffers, and write a GIF drawable's data to a file.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

// Pieces of library internals that were copied into KitConfig, moved here because they need the
// libraries' internal classes, which the app's code does not build, and nothing in the app calls
// them: kotlin-reflect's flexible type factory, DFS neighbours, declaration filter, source element,
// type parameter resolver, Java element wrapper and its storage-manager constructor, and Bouncy
// Castle's standard DSA signature encoding (KitConfig no longer implements FlexibleTypeFactory,
// NeighborProvider, ItemFilter2, ModularKeyExchange and ValueSource for them); Glide's file opener,
// cache-key digest updater, byte-array converter and GIF drawable encoder (KitConfig no longer
// implements DigestUpdater, ModelLoader, RunnerConfig, ResultResolver, FileEncoder and
// ByteConverter for them; only Glide's registry copy constructs those kinds). This file stays out
// of the build (see README).

import android.util.Log;

import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class KitConfigLibraryCopies implements FlexibleTypeFactory, NeighborProvider, ItemFilter2, ModularKeyExchange, ValueSource, DigestUpdater, ModelLoader, RunnerConfig, ResultResolver, FileEncoder, ByteConverter {
    // Final and set to 29 by the only constructor, so getChildren and getDataClass take their
    // default branches.
    public final int type;

    public KitConfigLibraryCopies(ProviderContext storageManager) {
        this.type = 29;
        // Fails at once on a null storageManager, before anything else runs.
        CommonUtils3.requireNonNullParameter(storageManager, "storageManager");

        String name = Name2.value;
        new ConcurrentHashMap(3, 1.0f, 2);
    }


    @Override
    public KotlinType flexibleType(TypeProto proto, String flexibleId, SimpleType lowerBound, SimpleType upperBound) {
        CommonUtils3.requireNonNullParameter(proto, "proto");
        CommonUtils3.requireNonNullParameter(flexibleId, "flexibleId");
        CommonUtils3.requireNonNullParameter(lowerBound, "lowerBound");
        CommonUtils3.requireNonNullParameter(upperBound, "upperBound");
        // Only the id kotlin.jvm.PlatformType yields a real flexible type; any other id gives an
        // error type naming the id and both bounds.
        if (!flexibleId.equals("kotlin.jvm.PlatformType")) {
            return ErrorTypes.createErrorType(ErrorKind.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString());
        }
        // A proto carrying the raw-type extension becomes a raw flexible type; otherwise a plain
        // flexible type is built from the two bounds.
        if (proto.hasExtension(TypeExtensions.rawType)) {
            return new RawFlexibleType(lowerBound, upperBound);
        }
        return ArrayUtil.createFlexibleType(lowerBound, upperBound);
    }

    @Override
    public Iterable getChildren(Object obj) {
        switch (this.type) {
            case 2: {
                // For a type variable, the neighbours are the originals of its bounds, in bound
                // order, in a list presized from the bounds collection.
                TypeVariable variable = (TypeVariable) obj;
                int defaultValue = TypeVariableDefaults.value;
                Collection bounds = ((TypeVariableImpl) variable).getBounds();
                ArrayList list = new ArrayList<>(CollectionSizes.sizeOrDefault(bounds));
                for (Object bound : bounds) {
                    list.add(((TypeVariableImpl) bound).getOriginal());
                }
                return list;
            }
            default:
                // For a callable, the neighbours are the descriptors its original overrides, so a
                // walk climbs the override chain.
                CallableDescriptor descriptor = (CallableDescriptor) obj;
                SourceHolder[] holders = DescriptorProperties.properties;
                return (Iterable) descriptor.getOriginal().getOverriddenDescriptors();
        }
    }

    @Override
    public boolean matches(ClassDescriptor callableDescriptor, FunctionDescriptor function) {
        CommonUtils3.requireNonNullParameter(callableDescriptor, "classDescriptor");
        // Every function matches once the class descriptor passes the null check.
        return true;
    }

    @Override
    public KotlinType getSource() {
        // Present only to satisfy the interface; any call fails.
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public TypeParameterDescriptor resolveTypeParameter(JavaTypeParameter javaTypeParameter) {
        // After the null check, null is returned, so callers get no descriptor for any parameter.
        CommonUtils3.requireNonNullParameter(javaTypeParameter, "javaTypeParameter");
        return null;
    }

    public JavaElementWrapper wrapJavaElement(JavaElement javaElement) {
        CommonUtils3.requireNonNullParameter(javaElement, "javaElement");
        return new JavaElementWrapper((AbstractJavaElement) javaElement);
    }

    @Override
    public BigInteger[] decodeSignature(BigInteger order, byte[] encoding) throws IOException {
        // The input must parse as an ASN.1 sequence; with exactly two elements, r and s must each
        // lie in [0, order) when order is given, or be non-negative when order is null.
        ASN1Sequence sequence = (ASN1Sequence) ASN1Primitive.fromByteArray(encoding);
        if (sequence.size() == 2) {
            BigInteger r = ((ASN1Integer) sequence.getObjectAt(0)).getValue();
            if (r.signum() < 0 || (order != null && r.compareTo(order) >= 0)) {
                throw new IllegalArgumentException("Value out of range");
            }
            BigInteger s = ((ASN1Integer) sequence.getObjectAt(1)).getValue();
            if (s.signum() < 0 || (order != null && s.compareTo(order) >= 0)) {
                throw new IllegalArgumentException("Value out of range");
            } else if (Arrays.equals(encodeSignature(order, r, s), encoding)) {
                return new BigInteger[]{r, s};
            }
        }




        // Reached when the sequence does not have two elements or its re-encoding differs from the
        // input.
        throw new IllegalArgumentException("Malformed signature");
    }

    @Override
    public byte[] encodeSignature(BigInteger order, BigInteger r, BigInteger s) throws IOException {
        ASN1EncodableVector asnVector = new ASN1EncodableVector();

        // The same range rule as in decoding, checked before each integer is added, so a bad r is
        // reported before s is looked at.
        if (r.signum() < 0 || (order != null && r.compareTo(order) >= 0)) {
            throw new IllegalArgumentException("Value out of range");
        }
        asnVector.add(new ASN1Integer(r));
        if (s.signum() < 0 || (order != null && s.compareTo(order) >= 0)) {
            throw new IllegalArgumentException("Value out of range");
        }
        asnVector.add(new ASN1Integer(s));
        // DER gives the one canonical byte form that decodeSignature compares against.
        DERSequence writer = new DERSequence(asnVector);
        return writer.getEncoded();
    }

    // The object must be an InputStream, as openStream returns.
    @Override
    public void closeStream(Object obj)
            throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public void updateDigest(byte[] bytes, Object obj, MessageDigest messageDigest) {
    }

    @Override
    public Object openStream(File file) throws FileNotFoundException {
        // Throws FileNotFoundException when the file cannot be opened; the stream is later closed
        // through closeStream.
        return new FileInputStream(file);
    }

    @Override
    public Class getDataClass() {
        switch (this.type) {
            // Kind 12 reports ByteBuffer data; every other kind reports InputStream.
            case 12:
                return ByteBuffer.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public Object wrap(byte[] bytes) {
        // Wraps without copying, so later writes to bytes show through the buffer.
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public boolean handleFile(Object obj, File file, Options decodeOptions) {
        // The handle must hold a GlideBitmapBundle; the decoder's data buffer is written to the
        // file as it stands.
        GlideBitmapBundle bundle = (GlideBitmapBundle) ((ResourceHandle) obj).get();
        boolean encoded = false;
        try {
            // asReadOnlyBuffer has its own position, so writing does not move the decoder's
            // buffer.
            ByteBufferFiles.toFile(bundle.state.frameLoader.decoder.data.asReadOnlyBuffer(), file);
            encoded = true;
        } catch (IOException e) {
            // Level 5 is Log.WARN; a failed write is logged only when that level is enabled, and
            // is reported as false.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }
        return encoded;
    }

    @Override
    public int resolve(Options decodeOptions) {
        return 1;
    }
}
