// Stand-in for the LitePal ORM library (not served here): base class of persisted models; no members are used.
package org.litepal.crud;

public class LitePalSupport {
}
