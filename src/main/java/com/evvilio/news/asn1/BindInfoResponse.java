/*
 * Carries a return code, a nested UserProfile2, a nested BankInfo and three integer amounts, and
 * maps them to and from a single ASN.1 SEQUENCE. encode writes the six fields in declaration order
 * and decode reads them back in that same order, so any reordering changes the wire format.
 * printIndented renders the same fields as indented text, handing the two nested values their own
 * indent.
 */
package com.evvilio.news.asn1;

public class BindInfoResponse implements com.ibm.asn1.ASN1Type {
    public java.math.BigInteger retcode;
    /**
     * Both nested values are created at construction because decode fills them in place. Without
     * them, decode on a fresh object would throw NullPointerException.
     */
    public com.evvilio.news.asn1.UserProfile2 userinfo = new com.evvilio.news.asn1.UserProfile2();
    public com.evvilio.news.asn1.BankInfo binddata = new com.evvilio.news.asn1.BankInfo();
    public java.math.BigInteger total;
    public java.math.BigInteger freeze;
    public java.math.BigInteger avail;

    public BindInfoResponse() {
    }

    /**
     * The nested objects are rebuilt through their own copy constructors. The three amounts and
     * retcode are shared as references, which is harmless because BigInteger is immutable.
     */
    public BindInfoResponse(final BindInfoResponse that) {
        this.retcode = that.retcode;
        this.userinfo = new com.evvilio.news.asn1.UserProfile2(that.userinfo);
        this.binddata = new com.evvilio.news.asn1.BankInfo(that.binddata);
        this.total = that.total;
        this.freeze = that.freeze;
        this.avail = that.avail;
    }

    @Override
    public void encode(final com.ibm.asn1.ASN1Encoder encoder_) throws com.ibm.asn1.ASN1Exception {
        int x_;
        // The sequence opens here and is closed by endOf with the same handle. The nested encode
        // calls write inside this body, between retcode and total.
        x_ = encoder_.encodeSequence();
        encoder_.encodeInteger(this.retcode);
        this.userinfo.encode(encoder_);
        this.binddata.encode(encoder_);
        encoder_.encodeInteger(this.total);
        encoder_.encodeInteger(this.freeze);
        encoder_.encodeInteger(this.avail);
        encoder_.endOf(x_);
    }

    @Override
    public void decode(final com.ibm.asn1.ASN1Decoder decoder_) throws com.ibm.asn1.ASN1Exception {
        int y_;
        // decode must read the fields in the order encode wrote them: retcode, userinfo, binddata,
        // total, freeze, avail.
        y_ = decoder_.decodeSequence();
        this.retcode = decoder_.decodeInteger();
        this.userinfo.decode(decoder_);
        this.binddata.decode(decoder_);
        this.total = decoder_.decodeInteger();
        this.freeze = decoder_.decodeInteger();
        this.avail = decoder_.decodeInteger();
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
        // Nested values print at indent_+2, so their closing brace lines up with the start of this
        // field's label. The comma follows on the same line as that brace.
        this.userinfo.printTo(out_, (indent_ + 2));
        out_.println(',');
        i_ = 0;
        for (i_ = 0; i_ < (indent_ + 2); i_++) {
            out_.print(' ');
        }
        out_.print("binddata = ");
        this.binddata.dump(out_, (indent_ + 2));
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
        out_.print("freeze = ");
        out_.print(this.freeze.toString());
        out_.println(',');
        i_ = 0;
        for (i_ = 0; i_ < (indent_ + 2); i_++) {
            out_.print(' ');
        }
        out_.print("avail = ");
        out_.print(this.avail.toString());
        out_.println();
        i_ = 0;
        for (i_ = 0; i_ < indent_; i_++) {
            out_.print(' ');
        }
        // No newline is written after the closing brace, so an enclosing printer can append a
        // comma or line break itself.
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
