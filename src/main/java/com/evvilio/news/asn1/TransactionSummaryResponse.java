/*
 * Holds a nested PaymentRecordList followed by three integers (total, totalincome, retcode) and
 * converts them to and from one ASN.1 SEQUENCE. Unlike most replies here, the list comes first and
 * retcode last, and decode mirrors that exact order. printIndented renders the four fields as
 * indented text, giving the nested list its own indent, and print and toString start it at zero.
 */
package com.evvilio.news.asn1;

public class TransactionSummaryResponse implements com.ibm.asn1.ASN1Type {
    /**
     * Created up front because decode fills this list in place. A null here would make decode
     * throw NullPointerException.
     */
    public com.evvilio.news.asn1.PaymentRecordList transinf = new com.evvilio.news.asn1.PaymentRecordList();
    public java.math.BigInteger total;
    public java.math.BigInteger totalincome;
    public java.math.BigInteger retcode;

    public TransactionSummaryResponse() {
    }

    /**
     * The list is rebuilt through its own copy constructor. The three BigInteger fields are
     * shared, which is fine since BigInteger is immutable.
     */
    public TransactionSummaryResponse(final TransactionSummaryResponse that) {
        this.transinf = new com.evvilio.news.asn1.PaymentRecordList(that.transinf);
        this.total = that.total;
        this.totalincome = that.totalincome;
        this.retcode = that.retcode;
    }

    @Override
    public void encode(final com.ibm.asn1.ASN1Encoder encoder_) throws com.ibm.asn1.ASN1Exception {
        int x_;
        x_ = encoder_.encodeSequence();
        // The nested list is written first, inside the sequence. Moving retcode ahead of it, as
        // other replies order their fields, would break decoding of existing data unless decode
        // changed too.
        this.transinf.encode(encoder_);
        encoder_.encodeInteger(this.total);
        encoder_.encodeInteger(this.totalincome);
        encoder_.encodeInteger(this.retcode);
        encoder_.endOf(x_);
    }

    @Override
    public void decode(final com.ibm.asn1.ASN1Decoder decoder_) throws com.ibm.asn1.ASN1Exception {
        int y_;
        y_ = decoder_.decodeSequence();
        this.transinf.decode(decoder_);
        this.total = decoder_.decodeInteger();
        this.totalincome = decoder_.decodeInteger();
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
        out_.print("transinf = ");
        // The list prints at indent_+2, so its closing brace aligns with the "transinf" label and
        // the comma follows on that line.
        this.transinf.print(out_, (indent_ + 2));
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
        out_.print("totalincome = ");
        out_.print(this.totalincome.toString());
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
