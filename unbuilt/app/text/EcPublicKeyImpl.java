/*
 * Presents an EC point, its domain parameters and a curve name as a java.security ECPublicKey.
 * getEncoded maps the curve name to an OID and pads both affine coordinates to that OID's size. It
 * encodes them in a TlsRecord and wraps the result, with the curve name, in a KeyEncoder.
 */
package app.text;

import java.math.BigInteger;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

/**
 * Holds an EC public point and its domain parameters, and builds its
 * encoding via {@link TlsRecord} and {@link KeyEncoder}.
 */
public class EcPublicKeyImpl implements ECPublicKey {
    public ECPoint point;
    public ECParameterSpec params;
    public String curveName;

    /** Builds a key from affine coordinates, domain params, and curve name. */
    public EcPublicKeyImpl(BigInteger x, BigInteger y, ECParameterSpec spec, String name) {
        point = new ECPoint(x, y);
        params = spec;
        curveName = name;
    }

    @Override
    public String getAlgorithm() { return Annotation.HEADER_LABEL; }

    @Override
    public String getFormat() { return ""; }

    @Override
    public byte[] getEncoded() {
        TlsRecord payload = new TlsRecord();
        String oid = TlsRecord.oidFor(curveName);
        payload.oid = oid;
        // BigInteger.toByteArray can be shorter than the field size or carry an extra leading sign
        // byte, so both coordinates go through padTo with the same size.
        payload.x = TlsRecord.padTo(point.getAffineX().toByteArray(), TlsRecord.sizeOf(oid));
        payload.y = TlsRecord.padTo(point.getAffineY().toByteArray(), TlsRecord.sizeOf(oid));
        byte[] bits = payload.encode(false);
        KeyEncoder wrapper = new KeyEncoder();
        wrapper.curve = curveName;
        wrapper.bits = bits;
        return wrapper.build();
    }

    @Override
    public ECPoint getW() { return point; }

    @Override
    public ECParameterSpec getParams() { return params; }

    /**
     * Equality and hashCode use only the coordinates and the curve name, so keys that differ only
     * in params compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EcPublicKeyImpl)) {
            return false;
        }
        EcPublicKeyImpl key = (EcPublicKeyImpl) other;
        return point.getAffineX().equals(key.point.getAffineX())
            && point.getAffineY().equals(key.point.getAffineY())
            && curveName.equals(key.curveName);
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(point.getAffineX(), point.getAffineY(), curveName); }
}
