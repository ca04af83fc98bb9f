package androidx.cardview;

public final class R {
  private R() {
  }

  public static final class attr {
    /**
     * The card background color.
     * <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
     * "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
     * <p>This may also be a reference to a resource (in the form
     * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
     * theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
     * containing a value of this type.
     */
    public static final int cardBackgroundColor = 2130968703;
    /**
     * The card corner radius.
     * <p>May be a dimension (in the form "<code><i>value</i><b>px</b></code>",
     * "<code><i>value</i><b>dp</b></code>",
     * "<code><i>value</i><b>sp</b></code>", "<code><i>value</i><b>pt</b></code>",
     * "<code><i>value</i><b>in</b></code>" or "<code><i>value</i><b>mm</b></code>")
     * or a dimension resource reference (in the form
     * "<code>@[<i>package</i>:]dimen/<i>dimension_name</i></code>")
     * or theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>dimension_name</i></code>")
     * containing a dimension value.
     */
    public static final int cardCornerRadius = 2130968704;
    /**
     * The card elevation.
     * <p>May be a dimension (in the form "<code><i>value</i><b>px</b></code>",
     * "<code><i>value</i><b>dp</b></code>",
     * "<code><i>value</i><b>sp</b></code>", "<code><i>value</i><b>pt</b></code>",
     * "<code><i>value</i><b>in</b></code>" or "<code><i>value</i><b>mm</b></code>")
     * or a dimension resource reference (in the form
     * "<code>@[<i>package</i>:]dimen/<i>dimension_name</i></code>")
     * or theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>dimension_name</i></code>")
     * containing a dimension value.
     */
    public static final int cardElevation = 2130968705;
    /**
     * The limit that card elevation should be clamped to. Used instead of @dimen/cardview_default_max_elevation
     * if this attribute is set.
     * <p>May be a dimension (in the form "<code><i>value</i><b>px</b></code>",
     * "<code><i>value</i><b>dp</b></code>",
     * "<code><i>value</i><b>sp</b></code>", "<code><i>value</i><b>pt</b></code>",
     * "<code><i>value</i><b>in</b></code>" or "<code><i>value</i><b>mm</b></code>")
     * or a dimension resource reference (in the form
     * "<code>@[<i>package</i>:]dimen/<i>dimension_name</i></code>")
     * or theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>dimension_name</i></code>")
     * containing a dimension value.
     */
    public static final int cardMaxElevation = 2130968707;
    /**
     * Boolean that controls whether the card should add inner padding on platforms &gt;= 21 to ensure the
     * corners are the same distance from the edges on every platform. This makes the shapes taller
     * on < 21 but prevents the cards overlapping corners with neighbors.
     * <p>May be a boolean value, such as "<code>true</code>" or
     * "<code>false</code>".
     * <p>This may also be a reference to a resource (in the form
     * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
     * theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
     * containing a value of this type.
     */
    public static final int cardPreventCornerOverlap = 2130968708;
    /**
     * Boolean that controls whether the card should add inner padding on platforms below 21 to ensure the
     * gap between cards matches its publicly defined API matches platforms 21 and up.
     * <p>May be a boolean value, such as "<code>true</code>" or
     * "<code>false</code>".
     * <p>This may also be a reference to a resource (in the form
     * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
     * theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
     * containing a value of this type.
     */
    public static final int cardUseCompatPadding = 2130968709;
    /**
     * An attribute that refers to a style resource containing the default styles of {@link androidx.cardview.widget.CardView}
     * attributes. CardView will recognize this style if it is defined in a theme.
     * <pre>
     * &lt;style name="AppTheme" parent="@android:style/Theme.Holo.Light"&gt;
     *   &lt;item name="cardViewStyle"&gt;@style/CardViewStyle&lt;/item&gt;
     * &lt;/style&gt;
     *
     * &lt;style name="CardViewStyle" parent="CardView"&gt;
     *   &lt;item name="cardBackgroundColor"&gt;#f0f&lt;/item&gt;
     *   &lt;item name="contentPadding"&gt;20dp&lt;/item&gt;
     *   &lt;item name="cardMaxElevation"&gt;2dp&lt;/item&gt;
     * &lt;/style&gt;
     * </pre>
     * This can also be set per widget like:
     * <pre>
     * &lt;android.support.v7.widget.CardView
     *    android:layout_width="wrap_content"
     *    android:layout_height="wrap_content"
     *    app:cardViewStyle="@style/CardViewStyle" /&gt;
     * </pre>
     * <p>May be a reference to another
     * resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>" or a theme
     * attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
     */
    public static final int cardViewStyle = 2130968710;
    /**
     * Inner padding between the edges of the Card and children of the CardView.
     * <p>May be a dimension (in the form "<code><i>value</i><b>px</b></code>",
     * "<code><i>value</i><b>dp</b></code>",
     * "<code><i>value</i><b>sp</b></code>", "<code><i>value</i><b>pt</b></code>",
     * "<code><i>value</i><b>in</b></code>" or "<code><i>value</i><b>mm</b></code>")
     * or a dimension resource reference (in the form
     * "<code>@[<i>package</i>:]dimen/<i>dimension_name</i></code>")
     * or theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>dimension_name</i></code>")
     * containing a dimension value.
     *
     * @see .CardView_contentPadding
     */
    public static final int contentPadding = 2130968808;
    /**
     * Inner padding between the bottom edge of the Card and children of the CardView.
     * <p>May be a dimension (in the form "<code><i>value</i><b>px</b></code>",
     * "<code><i>value</i><b>dp</b></code>",
     * "<code><i>value</i><b>sp</b></code>", "<code><i>value</i><b>pt</b></code>",
     * "<code><i>value</i><b>in</b></code>" or "<code><i>value</i><b>mm</b></code>")
     * or a dimension resource reference (in the form
     * "<code>@[<i>package</i>:]dimen/<i>dimension_name</i></code>")
     * or theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>dimension_name</i></code>")
     * containing a dimension value.
     *
     * @see .CardView_contentPaddingBottom
     */
    public static final int contentPaddingBottom = 2130968809;
    /**
     * Inner padding between the left edge of the Card and children of the CardView.
     * <p>May be a dimension (in the form "<code><i>value</i><b>px</b></code>",
     * "<code><i>value</i><b>dp</b></code>",
     * "<code><i>value</i><b>sp</b></code>", "<code><i>value</i><b>pt</b></code>",
     * "<code><i>value</i><b>in</b></code>" or "<code><i>value</i><b>mm</b></code>")
     * or a dimension resource reference (in the form
     * "<code>@[<i>package</i>:]dimen/<i>dimension_name</i></code>")
     * or theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>dimension_name</i></code>")
     * containing a dimension value.
     *
     * @see .CardView_contentPaddingLeft
     */
    public static final int contentPaddingLeft = 2130968810;
    /**
     * Inner padding between the right edge of the Card and children of the CardView.
     * <p>May be a dimension (in the form "<code><i>value</i><b>px</b></code>",
     * "<code><i>value</i><b>dp</b></code>",
     * "<code><i>value</i><b>sp</b></code>", "<code><i>value</i><b>pt</b></code>",
     * "<code><i>value</i><b>in</b></code>" or "<code><i>value</i><b>mm</b></code>")
     * or a dimension resource reference (in the form
     * "<code>@[<i>package</i>:]dimen/<i>dimension_name</i></code>")
     * or theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>dimension_name</i></code>")
     * containing a dimension value.
     *
     * @see .CardView_contentPaddingRight
     */
    public static final int contentPaddingRight = 2130968811;
    /**
     * Inner padding between the top edge of the Card and children of the CardView.
     * <p>May be a dimension (in the form "<code><i>value</i><b>px</b></code>",
     * "<code><i>value</i><b>dp</b></code>",
     * "<code><i>value</i><b>sp</b></code>", "<code><i>value</i><b>pt</b></code>",
     * "<code><i>value</i><b>in</b></code>" or "<code><i>value</i><b>mm</b></code>")
     * or a dimension resource reference (in the form
     * "<code>@[<i>package</i>:]dimen/<i>dimension_name</i></code>")
     * or theme attribute (in the form
     * "<code>?[<i>package</i>:][<i>type</i>:]<i>dimension_name</i></code>")
     * containing a dimension value.
     *
     * @see .CardView_contentPaddingTop
     */
    public static final int contentPaddingTop = 2130968812;

    private attr() {
    }
  }

  public static final class color {
    public static final int cardview_dark_background = 2131099698;
    public static final int cardview_light_background = 2131099699;
    public static final int cardview_shadow_end_color = 2131099700;
    public static final int cardview_shadow_start_color = 2131099701;

    private color() {
    }
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 2131165287;
    /**
     * Default CardView elevation in dp.
     */
    public static final int cardview_default_elevation = 2131165288;
    public static final int cardview_default_radius = 2131165289;

    private dimen() {
    }
  }

  public static final class style {
    public static final int Base_CardView = 2131820564;
    public static final int CardView = 2131820779;
    public static final int CardView_Dark = 2131820780;
    public static final int CardView_Light = 2131820781;

    private style() {
    }
  }

  public static final class styleable {
    /**
     * Attributes that can be used with a CardView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th >Description</th></tr>
     * <tr><td><code>{@link #CardView_android_minWidth android:minWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_android_minHeight android:minHeight}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardBackgroundColor androidx.cardview:cardBackgroundColor}</code></td><td>The card background color.</td></tr>
     * <tr><td><code>{@link #CardView_cardCornerRadius androidx.cardview:cardCornerRadius}</code></td><td>The card corner radius.</td></tr>
     * <tr><td><code>{@link #CardView_cardElevation androidx.cardview:cardElevation}</code></td><td>The card elevation.</td></tr>
     * <tr><td><code>{@link #CardView_cardMaxElevation androidx.cardview:cardMaxElevation}</code></td><td>The limit that card elevation should be clamped to.</td></tr>
     * <tr><td><code>{@link #CardView_cardPreventCornerOverlap androidx.cardview:cardPreventCornerOverlap}</code></td><td>Boolean that controls whether the card should add inner padding on platforms &gt;= 21 to ensure the
     * corners are the same distance from the edges on every platform.</td></tr>
     * <tr><td><code>{@link #CardView_cardUseCompatPadding androidx.cardview:cardUseCompatPadding}</code></td><td>Boolean that controls whether the card should add inner padding on platforms below 21 to ensure the
     * gap between cards matches its publicly defined API matches platforms 21 and up.</td></tr>
     * <tr><td><code>{@link #CardView_contentPadding androidx.cardview:contentPadding}</code></td><td>Inner padding between the edges of the Card and children of the CardView.</td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingBottom androidx.cardview:contentPaddingBottom}</code></td><td>Inner padding between the bottom edge of the Card and children of the CardView.</td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingLeft androidx.cardview:contentPaddingLeft}</code></td><td>Inner padding between the left edge of the Card and children of the CardView.</td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingRight androidx.cardview:contentPaddingRight}</code></td><td>Inner padding between the right edge of the Card and children of the CardView.</td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingTop androidx.cardview:contentPaddingTop}</code></td><td>Inner padding between the top edge of the Card and children of the CardView.</td></tr>
     * </table>
     * @see #CardView_android_minWidth
     * @see #CardView_android_minHeight
     * @see #CardView_cardBackgroundColor
     * @see #CardView_cardCornerRadius
     * @see #CardView_cardElevation
     * @see #CardView_cardMaxElevation
     * @see #CardView_cardPreventCornerOverlap
     * @see #CardView_cardUseCompatPadding
     * @see #CardView_contentPadding
     * @see #CardView_contentPaddingBottom
     * @see #CardView_contentPaddingLeft
     * @see #CardView_contentPaddingRight
     * @see #CardView_contentPaddingTop
     */
    public static final int[] CardView = new int[] {
      0x0101013f,
      0x01010140,
      2130968703,
      2130968704,
      2130968705,
      2130968707,
      2130968708,
      2130968709,
      2130968808,
      2130968809,
      2130968810,
      2130968811,
      2130968812
    };
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name android:minHeight
     */
    public static final int CardView_android_minHeight = 1;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name android:minWidth
     */
    public static final int CardView_android_minWidth = 0;
    /**
     * <p>This symbol is the offset where the {@link com.raldato.eservice.R.attr#cardBackgroundColor}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name androidx.cardview:cardBackgroundColor
     */
    public static final int CardView_cardBackgroundColor = 2;
    /**
     * <p>This symbol is the offset where the {@link com.raldato.eservice.R.attr#cardCornerRadius}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name androidx.cardview:cardCornerRadius
     */
    public static final int CardView_cardCornerRadius = 3;
    /**
     * <p>This symbol is the offset where the {@link com.raldato.eservice.R.attr#cardElevation}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name androidx.cardview:cardElevation
     */
    public static final int CardView_cardElevation = 4;
    /**
     * <p>This symbol is the offset where the {@link com.raldato.eservice.R.attr#cardMaxElevation}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name androidx.cardview:cardMaxElevation
     */
    public static final int CardView_cardMaxElevation = 5;
    /**
     * <p>This symbol is the offset where the {@link com.raldato.eservice.R.attr#cardPreventCornerOverlap}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name androidx.cardview:cardPreventCornerOverlap
     */
    public static final int CardView_cardPreventCornerOverlap = 6;
    /**
     * <p>This symbol is the offset where the {@link com.raldato.eservice.R.attr#cardUseCompatPadding}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name androidx.cardview:cardUseCompatPadding
     */
    public static final int CardView_cardUseCompatPadding = 7;
    /**
     * <p>This symbol is the offset where the {@link com.raldato.eservice.R.attr#contentPadding}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name androidx.cardview:contentPadding
     */
    public static final int CardView_contentPadding = 8;
    /**
     * <p>This symbol is the offset where the {@link com.raldato.eservice.R.attr#contentPaddingBottom}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name androidx.cardview:contentPaddingBottom
     */
    public static final int CardView_contentPaddingBottom = 9;
    /**
     * <p>This symbol is the offset where the {@link com.raldato.eservice.R.attr#contentPaddingLeft}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name androidx.cardview:contentPaddingLeft
     */
    public static final int CardView_contentPaddingLeft = 10;
    /**
     * <p>This symbol is the offset where the {@link com.raldato.eservice.R.attr#contentPaddingRight}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name androidx.cardview:contentPaddingRight
     */
    public static final int CardView_contentPaddingRight = 11;
    /**
     * <p>This symbol is the offset where the {@link com.raldato.eservice.R.attr#contentPaddingTop}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name androidx.cardview:contentPaddingTop
     */
    public static final int CardView_contentPaddingTop = 12;

    private styleable() {
    }
  }
}
