/*
 * Carries an ASN.1 SEQUENCE of three integers in the order retcode, id, cateId. It writes and
 * reads the SEQUENCE through the ibm.asn1 encoder and decoder and dumps it as indented text.
 * encode and decode walk the fields in the same sequence, so that order is the wire layout. Any
 * new field must be added in the same position in both methods.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class IdCateResult implements ASN1Type
{
    public BigInteger retcode;
    public BigInteger id;
    public BigInteger cateId;
    
    
    public IdCateResult() {
    }
    
    /**
     * Copies the three references. BigInteger is immutable, so sharing them is enough for an
     * independent copy.
     */
    public IdCateResult(IdCateResult val) {
        this.retcode = val.retcode;
        this.id = val.id;
        this.cateId = val.cateId;
    }
    
    
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int scope = enc.encodeSequence();
        
        enc.encodeInteger(retcode);
        enc.encodeInteger(id);
        enc.encodeInteger(cateId);
        
        enc.endOf(scope);
    }
    
    
    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        // Reads the integers back in the order encode wrote them, then closes the SEQUENCE scope
        // opened here.
        int scope = dec.decodeSequence();
        
        retcode = dec.decodeInteger();
        id = dec.decodeInteger();
        cateId = dec.decodeInteger();
        
        dec.endOf(scope);
    }
    
    
    /**
     * Only the last field line ends without a comma. At level 0 the output is a header line, three
     * lines indented by two spaces, and a brace in column 0 with no newline after it.
     */
    public void printIndented(PrintStream s, int level) {
        int j;
        
        s.println("{ -- SEQUENCE --");
        for (j = 0; j < level+2; j++) s.print(' ');
        s.print("retcode = ");
        s.print(retcode.toString());
        s.println(',');
        for (j = 0; j < level+2; j++) s.print(' ');
        s.print("id = ");
        s.print(id.toString());
        s.println(',');
        for (j = 0; j < level+2; j++) s.print(' ');
        s.print("cateId = ");
        s.print(cateId.toString());
        s.println();
        
        for (j = 0; j < level; j++) s.print(' ');
        s.print('}');
    }
    
    
    public void print(PrintStream s) {
        printIndented(s, 0);
    }
    
    @Override
    public String toString() {
        // Sends print's output to an in-memory buffer. Closing the PrintStream flushes it, and
        // then the bytes are decoded with the default charset.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream s = new PrintStream(out);
        
        print(s);
        s.close();
        
        return out.toString();
    }
}
