/*
 * Wraps a single return code in an ASN.1 SEQUENCE for encoding and decoding, and prints it as
 * indented text.
 */
package com.evvilio.news.asn1;

public class ResultResponse implements com.ibm.asn1.ASN1Type {
    public java.math.BigInteger retcode;

    public ResultResponse() {
    }

    public ResultResponse(final ResultResponse that) {
        this.retcode = that.retcode;
    }

    @Override
    public void encode(final com.ibm.asn1.ASN1Encoder encoder_) throws com.ibm.asn1.ASN1Exception {
        int x_;
        x_ = encoder_.encodeSequence();
        // The sole field sits inside the sequence opened just above, and endOf with the same
        // handle closes it.
        encoder_.encodeInteger(this.retcode);
        encoder_.endOf(x_);
    }

    @Override
    public void decode(final com.ibm.asn1.ASN1Decoder decoder_) throws com.ibm.asn1.ASN1Exception {
        int y_;
        y_ = decoder_.decodeSequence();
        this.retcode = decoder_.decodeInteger();
        decoder_.endOf(y_);
    }

    /**
     * With indent_ 4 the output is the marker line, then "retcode = <n>" six spaces in, then "}"
     * four spaces in with no newline. That layout lets a parent printer continue on the same line.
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
        // print writes into an in-memory buffer, and closing the stream flushes it. The bytes then
        // become a String using the platform default charset.
        final java.io.ByteArrayOutputStream baos_ = new java.io.ByteArrayOutputStream();
        final java.io.PrintStream out_ = new java.io.PrintStream(baos_);
        print(out_);
        out_.close();
        return baos_.toString();
    }
}
