/*
 * Holds a return code and a nested UserProfile2 and converts them to and from one ASN.1 SEQUENCE,
 * retcode first. decode mirrors encode's field order. printIndented renders the two fields as
 * indented text, and print and toString start it at indent zero.
 */
package com.evvilio.news.asn1;

public class UserProfileResponse implements com.ibm.asn1.ASN1Type {
    public java.math.BigInteger retcode;
    /**
     * Created at construction because decode fills this profile in place. A null here would make
     * decode throw NullPointerException.
     */
    public com.evvilio.news.asn1.UserProfile2 userinfo = new com.evvilio.news.asn1.UserProfile2();

    public UserProfileResponse() {
    }

    public UserProfileResponse(final UserProfileResponse that) {
        this.retcode = that.retcode;
        this.userinfo = new com.evvilio.news.asn1.UserProfile2(that.userinfo);
    }

    @Override
    public void encode(final com.ibm.asn1.ASN1Encoder encoder_) throws com.ibm.asn1.ASN1Exception {
        int x_;
        // retcode precedes the profile, the reverse of UserInfoResponse. Bytes written by one of
        // the two types won't decode as the other.
        x_ = encoder_.encodeSequence();
        encoder_.encodeInteger(this.retcode);
        this.userinfo.encode(encoder_);
        encoder_.endOf(x_);
    }

    @Override
    public void decode(final com.ibm.asn1.ASN1Decoder decoder_) throws com.ibm.asn1.ASN1Exception {
        int y_;
        y_ = decoder_.decodeSequence();
        this.retcode = decoder_.decodeInteger();
        this.userinfo.decode(decoder_);
        decoder_.endOf(y_);
    }

    public void printIndented(final java.io.PrintStream out_, int indent_) {
        int i_;
        out_.println("{ -- SEQUENCE --");
        i_ = 0;
        for (i_ = 0; i_ < (indent_ + 2); i_++) {
            out_.print(' ');
        }
        out_.print("retcode = ");
        out_.print(this.retcode.toString());
        out_.println(',');
        i_ = 0;
        for (i_ = 0; i_ < (indent_ + 2); i_++) {
            out_.print(' ');
        }
        out_.print("userinfo = ");
        // The nested profile prints at indent_+2 and is the last field. A newline, not a comma,
        // follows its closing brace.
        this.userinfo.printTo(out_, (indent_ + 2));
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
