/*
 * Holds a return code, an integer total and a nested KeywordBook, and converts them to and from
 * one ASN.1 SEQUENCE in that order. encode and decode must list the fields identically, because
 * the decoder reads by position. printIndented renders the same three fields as indented text, and
 * print and toString begin it at indent zero.
 */
package com.evvilio.news.asn1;

public class KeywordListResponse implements com.ibm.asn1.ASN1Type {
    public java.math.BigInteger retcode;
    public java.math.BigInteger total;
    /**
     * Created at construction because decode writes into this existing instance. Removing the
     * initializer would make decoding a default-constructed object throw NullPointerException.
     */
    public com.evvilio.news.asn1.KeywordBook keywordlist = new com.evvilio.news.asn1.KeywordBook();

    public KeywordListResponse() {
    }

    /**
     * retcode and total are shared references, which is safe to share since BigInteger is
     * immutable. keywordlist is rebuilt through the KeywordBook copy constructor.
     */
    public KeywordListResponse(final KeywordListResponse that) {
        this.retcode = that.retcode;
        this.total = that.total;
        this.keywordlist = new com.evvilio.news.asn1.KeywordBook(that.keywordlist);
    }

    @Override
    public void encode(final com.ibm.asn1.ASN1Encoder encoder_) throws com.ibm.asn1.ASN1Exception {
        int x_;
        // The two integers come before the nested book on the wire. Swapping any of these calls
        // without changing decode to match would misread every encoded reply.
        x_ = encoder_.encodeSequence();
        encoder_.encodeInteger(this.retcode);
        encoder_.encodeInteger(this.total);
        this.keywordlist.encode(encoder_);
        encoder_.endOf(x_);
    }

    @Override
    public void decode(final com.ibm.asn1.ASN1Decoder decoder_) throws com.ibm.asn1.ASN1Exception {
        int y_;
        y_ = decoder_.decodeSequence();
        this.retcode = decoder_.decodeInteger();
        this.total = decoder_.decodeInteger();
        this.keywordlist.decode(decoder_);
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
        out_.print("total = ");
        out_.print(this.total.toString());
        out_.println(',');
        i_ = 0;
        for (i_ = 0; i_ < (indent_ + 2); i_++) {
            out_.print(' ');
        }
        out_.print("keywordlist = ");
        // The nested book prints at indent_+2, so its closing brace lines up under the label. The
        // line ends without a comma because this is the last field.
        this.keywordlist.printTo(out_, (indent_ + 2));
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
