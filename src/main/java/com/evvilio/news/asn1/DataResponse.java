/*
 * Pairs a return code with a nested NewsList and serialises both as one ASN.1 SEQUENCE, retcode
 * first. decode reads the fields in the same order that encode writes them. printIndented renders
 * the pair as indented text, and print and toString wrap it at indent zero.
 */
package com.evvilio.news.asn1;

public class DataResponse implements com.ibm.asn1.ASN1Type {
    public java.math.BigInteger retcode;
    /**
     * Allocated eagerly so decode can fill it in place. A null here would make decode throw
     * NullPointerException.
     */
    public com.evvilio.news.asn1.NewsList data = new com.evvilio.news.asn1.NewsList();

    public DataResponse() {
    }

    public DataResponse(final DataResponse that) {
        this.retcode = that.retcode;
        this.data = new com.evvilio.news.asn1.NewsList(that.data);
    }

    @Override
    public void encode(final com.ibm.asn1.ASN1Encoder encoder_) throws com.ibm.asn1.ASN1Exception {
        int x_;
        // The handle from encodeSequence must be passed to endOf. The nested NewsList encoding
        // sits between retcode and that closing call.
        x_ = encoder_.encodeSequence();
        encoder_.encodeInteger(this.retcode);
        this.data.encode(encoder_);
        encoder_.endOf(x_);
    }

    @Override
    public void decode(final com.ibm.asn1.ASN1Decoder decoder_) throws com.ibm.asn1.ASN1Exception {
        int y_;
        y_ = decoder_.decodeSequence();
        this.retcode = decoder_.decodeInteger();
        this.data.decode(decoder_);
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
        out_.print("data = ");
        // The nested list is rendered at indent_+2, so its closing brace aligns with the "data"
        // label. This is the last field, so a plain newline follows instead of a comma.
        this.data.printIndented(out_, (indent_ + 2));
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
