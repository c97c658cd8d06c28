/*
 * Declares the getters and setters that the proxy implements for InfiniModelFile's eleven fields.
 * In the proxy, k, l and m read id, path and mimeType; n and o read size and storageType; p and q
 * read secretKey and iv; r, s, v_ and u read the other four integers. The setters overload by
 * argument type.
 */
package io.realm;

public abstract interface InfiniModelFileRealmProxyInterface
{
  public abstract long n();
  
  public abstract int o();
  
  public abstract String k();
  
  public abstract String l();
  
  public abstract String m();
  
  public abstract int s();
  
  public abstract int r();
  
  public abstract byte[] q();
  
  public abstract long u();
  
  public abstract int v_();
  
  public abstract byte[] p();
  
  public abstract void g(int value);
  
  public abstract void f(int value);
  
  public abstract void c(String value);
  
  public abstract void d(byte[] value);
  
  public abstract void e(String value);
  
  public abstract void d(String value);
  
  public abstract void d(long value);
  
  public abstract void h(int value);
  
  public abstract void c(byte[] value);
  
  public abstract void c(long value);
  
  public abstract void e(int value);
}
