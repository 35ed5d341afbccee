/*
 * Holds a nested UserProfile2 and a return code and converts them to and from one ASN.1 SEQUENCE,
 * profile first. decode reads the two fields in the same order encode writes them. printIndented
 * renders them as indented text, which print and toString start at indent zero.
 */
package com.evvilio.news.asn1;

public class UserInfoResponse implements com.ibm.asn1.ASN1Type {
    /**
     * Allocated eagerly so decode can fill it in place. Without it, decoding a default-constructed
     * object would throw NullPointerException.
     */
    public com.evvilio.news.asn1.UserProfile2 userinfo = new com.evvilio.news.asn1.UserProfile2();
    public java.math.BigInteger retcode;

    public UserInfoResponse() {
    }

    public UserInfoResponse(final UserInfoResponse that) {
        this.userinfo = new com.evvilio.news.asn1.UserProfile2(that.userinfo);
        this.retcode = that.retcode;
    }

    @Override
    public void encode(final com.ibm.asn1.ASN1Encoder encoder_) throws com.ibm.asn1.ASN1Exception {
        int x_;
        // The profile precedes retcode here, while UserProfileResponse encodes the same two fields
        // the other way round. The two types' encodings are therefore not interchangeable.
        x_ = encoder_.encodeSequence();
        this.userinfo.encode(encoder_);
        encoder_.encodeInteger(this.retcode);
        encoder_.endOf(x_);
    }

    @Override
    public void decode(final com.ibm.asn1.ASN1Decoder decoder_) throws com.ibm.asn1.ASN1Exception {
        int y_;
        y_ = decoder_.decodeSequence();
        this.userinfo.decode(decoder_);
        this.retcode = decoder_.decodeInteger();
        decoder_.endOf(y_);
    }

    public void printIndented(final java.io.PrintStream out_, int indent_) {
        int i_;
        out_.println("{ -- SEQUENCE --");
        i_ = 0;
        for (i_ = 0; i_ < (indent_ + 2); i_++) {
            out_.print(' ');
        }
        out_.print("userinfo = ");
        // The profile prints at indent_+2, so its closing brace lines up under the label, with the
        // comma on that same line.
        this.userinfo.printTo(out_, (indent_ + 2));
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
