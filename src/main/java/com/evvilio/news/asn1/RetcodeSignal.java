/*
 * Moves a single-integer ASN.1 SEQUENCE, retcode, to and from the ibm.asn1 encoder and decoder.
 * printIndented builds the indented text that print and toString produce.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RetcodeSignal implements ASN1Type
{
    public BigInteger retcode;
    
    
    public RetcodeSignal() {
    }
    
    /**
     * Sharing the immutable BigInteger is enough to give the copy its own value.
     */
    public RetcodeSignal(RetcodeSignal val) {
        this.retcode = val.retcode;
    }
    
    
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // The scope returned here must reach endOf so that the SEQUENCE opened for retcode is
        // closed.
        int scope = enc.encodeSequence();
        
        enc.encodeInteger(retcode);
        
        enc.endOf(scope);
    }
    
    
    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int scope = dec.decodeSequence();
        
        retcode = dec.decodeInteger();
        
        dec.endOf(scope);
    }
    
    
    /**
     * At level 2 the retcode line starts with four spaces and the brace with two, and the brace
     * has no newline after it. A null retcode throws NullPointerException.
     */
    public void printIndented(PrintStream s, int level) {
        int j;
        
        s.println("{ -- SEQUENCE --");
        for (j = 0; j < level+2; j++) s.print(' ');
        s.print("retcode = ");
        s.print(retcode.toString());
        s.println();
        
        for (j = 0; j < level; j++) s.print(' ');
        s.print('}');
    }
    
    
    public void print(PrintStream s) {
        printIndented(s, 0);
    }
    
    @Override
    public String toString() {
        // print writes to a memory buffer. Close flushes the stream so every byte is present
        // before the String is made.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream s = new PrintStream(out);
        
        print(s);
        s.close();
        
        return out.toString();
    }
}
