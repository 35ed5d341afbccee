/*
 * Holds a reply made of a user number, a nested UserProfile2, a byte string and a return code, and
 * converts it to and from an ASN.1 SEQUENCE through the com.ibm.asn1 encoder and decoder. encode
 * and decode visit the four fields in the same fixed order, and that order is the wire layout.
 * printIndented builds a readable text form, and print and toString start it at indent zero.
 */
package com.evvilio.news.asn1;

public class AuthCodeResponse implements com.ibm.asn1.ASN1Type {
    public java.math.BigInteger uid;
    /**
     * Created up front because decode fills this object in place instead of assigning a new one.
     * Without it, decoding into a default-constructed instance would throw NullPointerException.
     */
    public com.evvilio.news.asn1.UserProfile2 userinfo = new com.evvilio.news.asn1.UserProfile2();
    public byte[] authcode;
    public java.math.BigInteger retcode;

    public AuthCodeResponse() {
    }

    /**
     * authcode is copied into a new array, so later changes to one object's bytes don't reach the
     * other. The BigInteger fields can share references because BigInteger is immutable.
     */
    public AuthCodeResponse(final AuthCodeResponse that) {
        this.uid = that.uid;
        this.userinfo = new com.evvilio.news.asn1.UserProfile2(that.userinfo);
        this.authcode = new byte[that.authcode.length];
        java.lang.System.arraycopy(that.authcode, 0, this.authcode, 0, that.authcode.length);
        this.retcode = that.retcode;
    }

    @Override
    public void encode(final com.ibm.asn1.ASN1Encoder encoder_) throws com.ibm.asn1.ASN1Exception {
        int x_;
        // The handle returned here goes to endOf once the fields are written. Everything encoded
        // between the two calls forms the SEQUENCE body, in exactly the order decode reads it
        // back.
        x_ = encoder_.encodeSequence();
        encoder_.encodeInteger(this.uid);
        this.userinfo.encode(encoder_);
        encoder_.encodeOctetString(this.authcode);
        encoder_.encodeInteger(this.retcode);
        encoder_.endOf(x_);
    }

    @Override
    public void decode(final com.ibm.asn1.ASN1Decoder decoder_) throws com.ibm.asn1.ASN1Exception {
        int y_;
        y_ = decoder_.decodeSequence();
        this.uid = decoder_.decodeInteger();
        this.userinfo.decode(decoder_);
        this.authcode = decoder_.decodeOctetString();
        this.retcode = decoder_.decodeInteger();
        decoder_.endOf(y_);
    }

    /**
     * The opening marker gets no leading spaces because the caller has already written the label.
     * Each field then starts at indent_+2 and ends with a comma, except the last. The closing
     * brace goes at indent_ with no newline after it. With indent_ 0, fields sit two spaces in and
     * the brace is at column zero.
     */
    public void printIndented(final java.io.PrintStream out_, int indent_) {
        int i_;
        out_.println("{ -- SEQUENCE --");
        i_ = 0;
        for (i_ = 0; i_ < (indent_ + 2); i_++) {
            out_.print(' ');
        }
        out_.print("uid = ");
        out_.print(this.uid.toString());
        out_.println(',');
        i_ = 0;
        for (i_ = 0; i_ < (indent_ + 2); i_++) {
            out_.print(' ');
        }
        out_.print("userinfo = ");
        this.userinfo.printTo(out_, (indent_ + 2));
        out_.println(',');
        i_ = 0;
        for (i_ = 0; i_ < (indent_ + 2); i_++) {
            out_.print(' ');
        }
        out_.print("authcode = ");
        out_.print(com.ibm.util.Hex.toString(this.authcode));
        out_.println(',');
        i_ = 0;
        for (i_ = 0; i_ < (indent_ + 2); i_++) {
            out_.print(' ');
        }
        out_.print("retcode = ");
        out_.print(this.retcode.toString());
        out_.println();
        i_ = 0;
        for (i_ = 0; i_ < indent_; i_++) {
            out_.print(' ');
        }
        out_.print('}');
    }

    public void print(final java.io.PrintStream out_) {
        printIndented(out_, 0);
    }

    @Override
    public String toString() {
        final java.io.ByteArrayOutputStream baos_ = new java.io.ByteArrayOutputStream();
        final java.io.PrintStream out_ = new java.io.PrintStream(baos_);
        print(out_);
        out_.close();
        return baos_.toString();
    }
}
