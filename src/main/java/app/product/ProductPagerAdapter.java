/*
 * Fragment pager with two tabs, product management first and category management second. Both
 * fragments are built once in the constructor and kept in fragments. titles supplies the page
 * count and the labels, matched to fragments by index.
 */
package app.product;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selbevio.retail.delivery.ui.product.CategoryManagerFragment;
import com.selbevio.retail.delivery.ui.product.ProductFragment;

import java.util.ArrayList;
import java.util.List;

public class ProductPagerAdapter extends FragmentPagerAdapter {
    public static final String[] titles = {"商品管理", "分类管理"};
    public List<Fragment> fragments;

    public ProductPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        fragments = new ArrayList<>();
        fragments.add(new ProductFragment());
        fragments.add(new CategoryManagerFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The count comes from titles, so titles and fragments must keep the same length and
        // order, or getItem reads past the end of the list.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
