/*
 * Pairs a return code with a nested RankEntryList and serialises both as one ASN.1 SEQUENCE,
 * retcode first, reading them back in the same order. printIndented renders the pair as indented
 * text, and print and toString start it at indent zero.
 */
package com.evvilio.news.asn1;

public class UserTagsResponse implements com.ibm.asn1.ASN1Type {
    public java.math.BigInteger retcode;
    /**
     * Allocated eagerly because decode fills it in place. A null here would make decode throw
     * NullPointerException.
     */
    public com.evvilio.news.asn1.RankEntryList userTags = new com.evvilio.news.asn1.RankEntryList();

    public UserTagsResponse() {
    }

    /**
     * retcode is shared because BigInteger is immutable. The list is rebuilt through the
     * RankEntryList copy constructor.
     */
    public UserTagsResponse(final UserTagsResponse that) {
        this.retcode = that.retcode;
        this.userTags = new com.evvilio.news.asn1.RankEntryList(that.userTags);
    }

    @Override
    public void encode(final com.ibm.asn1.ASN1Encoder encoder_) throws com.ibm.asn1.ASN1Exception {
        int x_;
        x_ = encoder_.encodeSequence();
        // The handle from encodeSequence must be passed to endOf. The nested list is encoded
        // between retcode and that closing call.
        encoder_.encodeInteger(this.retcode);
        this.userTags.encode(encoder_);
        encoder_.endOf(x_);
    }

    @Override
    public void decode(final com.ibm.asn1.ASN1Decoder decoder_) throws com.ibm.asn1.ASN1Exception {
        int y_;
        y_ = decoder_.decodeSequence();
        this.retcode = decoder_.decodeInteger();
        this.userTags.decode(decoder_);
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
        out_.print("userTags = ");
        // The list prints at indent_+2, so its closing brace aligns with the "userTags" label.
        // Being the last field, it is followed by a plain newline.
        this.userTags.printTo(out_, (indent_ + 2));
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
