// Stand-in for Google Mobile Ads (serves no ad): the adapter creator.
package c.f.b.a.e.a;

public class nb {}
