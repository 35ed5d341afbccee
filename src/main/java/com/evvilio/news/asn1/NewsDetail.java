/*
 * Encodes and decodes a seven-field ASN.1 SEQUENCE: INTEGER uid and newsId, OCTET STRING title and
 * content, INTEGER expire and os, and OCTET STRING targetId. encode and decode traverse the fields
 * in identical order, and that order is the wire format, so adding or moving a field means editing
 * both methods the same way. printWithIndent renders the fields for print and toString, showing
 * byte arrays in hex.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NewsDetail implements ASN1Type
{
    
    public BigInteger uid;
    public BigInteger newsId;
    public byte[] title;
    public byte[] content;
    public BigInteger expire;
    public BigInteger os;
    public byte[] targetId;
    
    public NewsDetail()
    {
        
    }
    /**
     * title, content and targetId are copied into new arrays so the two objects never share
     * mutable bytes. All three must be non-null in the source, while the BigInteger fields are
     * shared because they are immutable.
     */
    public NewsDetail(NewsDetail v)
    {
        uid = v.uid;
        newsId = v.newsId;
        title = new byte[v.title.length];
        System.arraycopy(v.title, 0, title, 0, v.title.length);
        content = new byte[v.content.length];
        System.arraycopy(v.content, 0, content, 0, v.content.length);
        expire = v.expire;
        os = v.os;
        targetId = new byte[v.targetId.length];
        System.arraycopy(v.targetId, 0, targetId, 0, v.targetId.length);        
    }
    
    public void encode(ASN1Encoder asn1enc) throws ASN1Exception
    {
        // The marker from encodeSequence lets endOf close the SEQUENCE after targetId, the last
        // element.
        int start = asn1enc.encodeSequence();
        asn1enc.encodeInteger(uid);
        asn1enc.encodeInteger(newsId);
        asn1enc.encodeOctetString(title);
        asn1enc.encodeOctetString(content);
        asn1enc.encodeInteger(expire);
        asn1enc.encodeInteger(os);
        asn1enc.encodeOctetString(targetId);
        asn1enc.endOf(start);
    }
    
    public void decode(ASN1Decoder asn1dec) throws ASN1Exception
    {
        // Reads back in the same seven-step order encode used. Each call consumes the next
        // element, so one misplaced line shifts every later field.
        int start = asn1dec.decodeSequence();
        uid = asn1dec.decodeInteger();
        newsId = asn1dec.decodeInteger();
        title = asn1dec.decodeOctetString();
        content = asn1dec.decodeOctetString();
        expire = asn1dec.decodeInteger();
        os = asn1dec.decodeInteger();
        targetId = asn1dec.decodeOctetString();
        asn1dec.endOf(start);
    }
    
    /**
     * For n = 0, each of the seven field lines starts with 2 spaces and the brace with none. Field
     * lines end in a comma except the last, which ends with a bare newline.
     */
    public void printWithIndent(PrintStream tt, int n)
    {
        int n2;
        int n1;
        n1 = 0;
        
        tt.println ("{ -- SEQUENCE --");
         n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("uid = ");
        tt.print (uid.toString());
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("newsId = ");
        tt.print (newsId.toString());
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("title = ");
        tt.print (com.ibm.util.Hex.toString(title));
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("content = ");
        tt.print (com.ibm.util.Hex.toString(content));
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("expire = ");
        tt.print (expire.toString());
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("os = ");
        // String.valueOf prints a null os as "null" instead of throwing, unlike the other integer
        // fields, which call toString directly.
        tt.print (String.valueOf(os));
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("targetid = ");
        tt.print (com.ibm.util.Hex.toString(targetId));
        tt.println ();
        n2 = n1;
        while (n2 < n){
            tt.print (' ');
            n2++;
        }
        tt.print ('}');
        return;
    }
    
    public void print(PrintStream ps)
    {
        printWithIndent(ps, 0);
    }
    
    public String toString()
    {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bo);
        print(ps);
        ps.close();
        return bo.toString();
    }
}
