/*
 * Represents an ASN.1 SEQUENCE of two integers, retcode followed by num. It is encoded and decoded
 * with the ibm.asn1 coder, and printIndented, print and toString render it as indented text. The
 * encode and decode orders must match for round-trips to work.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NumResult implements ASN1Type
{
    public BigInteger retcode;
    public BigInteger num;
    
    
    public NumResult() {
    }
    
    /**
     * Shares the BigInteger references, which is safe from later changes because BigInteger cannot
     * change.
     */
    public NumResult(NumResult val) {
        this.retcode = val.retcode;
        this.num = val.num;
    }
    
    
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // The opened scope is passed to endOf once both integers are written.
        int scope = enc.encodeSequence();
        
        enc.encodeInteger(retcode);
        enc.encodeInteger(num);
        
        enc.endOf(scope);
    }
    
    
    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int scope = dec.decodeSequence();
        
        retcode = dec.decodeInteger();
        num = dec.decodeInteger();
        
        dec.endOf(scope);
    }
    
    
    /**
     * Fields print at level+2 spaces, so level 4 puts six spaces before each field and four before
     * the brace. A null field throws NullPointerException.
     */
    public void printIndented(PrintStream s, int level) {
        int j;
        
        s.println("{ -- SEQUENCE --");
        for (j = 0; j < level+2; j++) s.print(' ');
        s.print("retcode = ");
        s.print(retcode.toString());
        s.println(',');
        for (j = 0; j < level+2; j++) s.print(' ');
        s.print("num = ");
        s.print(num.toString());
        s.println();
        
        for (j = 0; j < level; j++) s.print(' ');
        s.print('}');
    }
    
    
    public void print(PrintStream s) {
        printIndented(s, 0);
    }
    
    @Override
    public String toString() {
        // print fills a memory buffer, and the stream is closed to flush it before conversion.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream s = new PrintStream(out);
        
        print(s);
        s.close();
        
        return out.toString();
    }
}
