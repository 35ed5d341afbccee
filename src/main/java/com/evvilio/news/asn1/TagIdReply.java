/*
 * Carries an ASN.1 SEQUENCE of two integers, retcode then tagId, through the ibm.asn1 encoder and
 * decoder. printIndented, print and toString render it as indented text. Field order is the wire
 * layout, so encode and decode must always list the fields in the same order.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class TagIdReply implements ASN1Type
{
    public BigInteger retcode;
    public BigInteger tagId;
    
    
    public TagIdReply() {
    }
    
    /**
     * Copies both references. Because BigInteger is immutable, the copy stays independent of val.
     */
    public TagIdReply(TagIdReply val) {
        this.retcode = val.retcode;
        this.tagId = val.tagId;
    }
    
    
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // Writes retcode and then tagId inside one SEQUENCE, which endOf closes with the scope
        // returned here.
        int scope = enc.encodeSequence();
        
        enc.encodeInteger(retcode);
        enc.encodeInteger(tagId);
        
        enc.endOf(scope);
    }
    
    
    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int scope = dec.decodeSequence();
        
        retcode = dec.decodeInteger();
        tagId = dec.decodeInteger();
        
        dec.endOf(scope);
    }
    
    
    /**
     * At level 0 the two field lines get two spaces each, and only the first ends with a comma.
     * The brace sits in column 0 with no newline, and a null field throws NullPointerException.
     */
    public void printIndented(PrintStream s, int level) {
        int j;
        
        s.println("{ -- SEQUENCE --");
        for (j = 0; j < level+2; j++) s.print(' ');
        s.print("retcode = ");
        s.print(retcode.toString());
        s.println(',');
        for (j = 0; j < level+2; j++) s.print(' ');
        s.print("tagId = ");
        s.print(tagId.toString());
        s.println();
        
        for (j = 0; j < level; j++) s.print(' ');
        s.print('}');
    }
    
    
    public void print(PrintStream s) {
        printIndented(s, 0);
    }
    
    @Override
    public String toString() {
        // print writes into a memory buffer. Closing the stream flushes it before the
        // default-charset conversion.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream s = new PrintStream(out);
        
        print(s);
        s.close();
        
        return out.toString();
    }
}
