/*
 * Holds one ranking entry of five integers and one octet string, encoded as an ASN.1 SEQUENCE in
 * declaration order and decoded back in that same order. printIndented prints the fields in that
 * order as indented text, and print and toString build on it. The copy constructor duplicates the
 * byte array and shares the immutable BigInteger values.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RankInfo implements ASN1Type {
    public BigInteger rank;
    public BigInteger datetime;
    public BigInteger updatetime;
    public BigInteger tagId;
    public BigInteger revint1;
    public byte[] revstr1;

    public RankInfo() {
    }

    /**
     * value.revstr1 must be non-null, since its length is read to size the copy.
     */
    public RankInfo(RankInfo value) {
        rank = value.rank;
        datetime = value.datetime;
        updatetime = value.updatetime;
        tagId = value.tagId;
        revint1 = value.revint1;
        revstr1 = new byte[value.revstr1.length];
        System.arraycopy(value.revstr1, 0, revstr1, 0,
            value.revstr1.length);
    }

    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        // This order is the wire layout and must match decode line for line. Changing one method
        // without the other breaks decoding of data the other produced.
        int pos_encoder = encoder.encodeSequence();
        encoder.encodeInteger(rank);
        encoder.encodeInteger(datetime);
        encoder.encodeInteger(updatetime);
        encoder.encodeInteger(tagId);
        encoder.encodeInteger(revint1);
        encoder.encodeOctetString(revstr1);
        encoder.endOf(pos_encoder);
    }

    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int pos_decoder = decoder.decodeSequence();
        rank = decoder.decodeInteger();
        datetime = decoder.decodeInteger();
        updatetime = decoder.decodeInteger();
        tagId = decoder.decodeInteger();
        revint1 = decoder.decodeInteger();
        revstr1 = decoder.decodeOctetString();
        decoder.endOf(pos_decoder);
    }

    /**
     * The first line has no leading spaces because the caller prints any prefix. Field lines use
     * indent + 2, and the last one has no comma. The brace uses indent and has no newline after
     * it; with indent 2 the fields print at four spaces, as in "    rank = 3,", and the brace at
     * two. All five BigInteger fields must be non-null, since toString is called on each.
     */
    public void printIndented(PrintStream out, int indent) {
        out.println("{ -- SEQUENCE --");
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("rank = ");
        out.print(rank.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("datetime = ");
        out.print(datetime.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("updatetime = ");
        out.print(updatetime.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("tagId = ");
        out.print(tagId.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("revint1 = ");
        out.print(revint1.toString());
        out.println(',');
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("revstr1 = ");
        // revstr1 is printed as hex rather than decoded as text, so its bytes appear as they are.
        out.print(Hex.toString(revstr1));
        out.println();
        for (int _idtv = 0; _idtv < indent; _idtv++) {
            out.print(' ');
        }
        out.print('}');
    }

    public void print(PrintStream out) {
        printIndented(out, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream bos =
            new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bos);
        print(out);
        out.close();
        return bos.toString();
    }
}
