/*
 * Wraps a return code and a nested RecommendItem into one ASN.1 SEQUENCE, retcode first, and reads
 * it back in the same order. printIndented gives an indented text form, which print and toString
 * start at indent zero.
 */
package com.evvilio.news.asn1;

public class NewsIdListResponse implements com.ibm.asn1.ASN1Type {
    public java.math.BigInteger retcode;
    /**
     * Allocated eagerly because decode fills it in place. Without it, decode would throw
     * NullPointerException on a default-constructed object.
     */
    public com.evvilio.news.asn1.RecommendItem newsIdList = new com.evvilio.news.asn1.RecommendItem();

    public NewsIdListResponse() {
    }

    public NewsIdListResponse(final NewsIdListResponse that) {
        this.retcode = that.retcode;
        this.newsIdList = new com.evvilio.news.asn1.RecommendItem(that.newsIdList);
    }

    @Override
    public void encode(final com.ibm.asn1.ASN1Encoder encoder_) throws com.ibm.asn1.ASN1Exception {
        int x_;
        // The handle returned by encodeSequence is what endOf needs to close this sequence. The
        // RecommendItem encoding is nested between the two calls.
        x_ = encoder_.encodeSequence();
        encoder_.encodeInteger(this.retcode);
        this.newsIdList.encode(encoder_);
        encoder_.endOf(x_);
    }

    @Override
    public void decode(final com.ibm.asn1.ASN1Decoder decoder_) throws com.ibm.asn1.ASN1Exception {
        int y_;
        y_ = decoder_.decodeSequence();
        this.retcode = decoder_.decodeInteger();
        this.newsIdList.decode(decoder_);
        decoder_.endOf(y_);
    }

    /**
     * Output shape at indent_ 0: "{ -- SEQUENCE --", then "  retcode = <n>," and "  newsIdList =
     * <nested>", then "}" with no trailing newline. The caller has already written any label
     * before the opening marker.
     */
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
        out_.print("newsIdList = ");
        this.newsIdList.print(out_, (indent_ + 2));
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
