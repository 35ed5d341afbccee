/*
 * Holds one of two alternatives, a UidRecord or an IdListResult, selected by the choice field, and
 * converts it to and from an ASN.1 CHOICE. Each alternative is wrapped in its own explicit tag,
 * and encode and decode must use the same tag number for the same alternative. Only the field
 * named by choice is read or filled.
 */
package com.welmera.ids;

import com.evvilio.c.a.response.IdListResult;
import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Because of the single-type import above, IdListResult in this class means the imported type,
 * which shadows the same-package class of that name.
 */
public class IdChoice implements ASN1Type {
    /**
     * decodeChoice sets choice from this array, and each switch below handles only these two
     * values.
     */
    int[] alternatives = {
        UID_ALT,
        IDLIST_ALT
    };
    public int choice;
    public static final int UID_ALT = -2147453647;
    public UidRecord uidRecord = null;
    public static final int IDLIST_ALT = -2147453646;
    public IdListResult idListResult = null;

    public IdChoice() {}

    /**
     * Deep-copies only the selected alternative; if choice matches neither constant, as with its
     * default value 0, both fields stay null.
     */
    public IdChoice(IdChoice copy) {
        this.choice = copy.choice;
        switch(choice) {
            case UID_ALT:
                this.uidRecord = new UidRecord(copy.uidRecord);
                break;
            case IDLIST_ALT:
                this.idListResult = new IdListResult(copy.idListResult);
                break;
            default:
        }
    }

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        enc.encodeChoice(choice, alternatives);
        switch(choice) {
            case UID_ALT: {
                int tag = enc.encodeExplicit(ASN1Encoder.makeTag(2, 30001));
                uidRecord.encode(enc);
                enc.endOf(tag);
                break;
            }
            case IDLIST_ALT: {
                int tag = enc.encodeExplicit(ASN1Encoder.makeTag(2, 30002));
                idListResult.encode(enc);
                enc.endOf(tag);
                break;
            }
        }
    }

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        // The alternative object is created before its explicit tag is read, then filled in place,
        // and endOf closes the wrapper around it.
        choice = dec.decodeChoice(alternatives);
        switch(choice) {
            case UID_ALT: {
                uidRecord = new UidRecord();
                int tag = dec.decodeExplicit(ASN1Decoder.makeTag(2, 30001));
                uidRecord.decode(dec);
                dec.endOf(tag);
                break;
            }
            case IDLIST_ALT: {
                idListResult = new IdListResult();
                int tag = dec.decodeExplicit(ASN1Decoder.makeTag(2, 30002));
                idListResult.decode(dec);
                dec.endOf(tag);
                break;
            }
        }
    }

    /**
     * A choice outside both constants prints only the header line and the closing brace.
     */
    public void printIndented(PrintStream out, int n) {
        int i;
        out.println("{ -- CHOICE --");
        switch(choice) {
            case UID_ALT:
                for (i = 0; i < n + 2; i++) out.print(' ');
                uidRecord.printIndented(out, n + 2);
                out.println();
                break;
            case IDLIST_ALT:
                for (i = 0; i < n + 2; i++) out.print(' ');
                idListResult.printIndented(out, n + 2);
                out.println();
                break;
            default:
        }
        for (i = 0; i < n; i++) out.print(' ');
        out.print("}");
    }

    public void print(PrintStream out) {
        printIndented(out, 0);
    }

    public String toString() {
        ByteArrayOutputStream str = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(str);
        print(out);
        out.close();
        return str.toString();
    }
}
