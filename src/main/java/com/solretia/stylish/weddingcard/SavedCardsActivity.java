/*
 * Shows the PNGs saved under MainWorkActivity's folder as a grid, then one at a time in a pager.
 * onCreate fills the static paths list, hands it to SavedCardsAdaptor for the grid, and the
 * PagerAdapter reads the same list on every call, so a removal through removeIt reaches both. A
 * grid tap hides the grid and jumps the pager to the same index. Each page's Delete asks the
 * adaptor to remove the pager's current item. The static fields are reassigned by each onCreate.
 */
package com.solretia.stylish.weddingcard;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the saved cards of MainWorkActivity's folder in a grid. A tapped card is shown large in
 * the pager, where Delete removes it.
 */
public class SavedCardsActivity extends AppCompatActivity {
    // One list backs the grid and the pager, and SavedCardsAdaptor.removeIt removes from it.
    public static ArrayList<String> paths;
    public static GridView gridView;
    public static ViewPager viewPager_show;
    public static PagerAdapter viewPagerAdaptor;
    SavedCardsAdaptor savedCardsAdaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_cards);
        paths = new ArrayList<>();
        // listFiles returns null when the folder does not exist yet, as before the first Save, and
        // that leaves the list empty.
        File[] files = new File(getFilesDir(), MainWorkActivity.CARDS_FOLDER).listFiles();
        if (files != null) {
            // Files compare by path name, so card_1.png comes before card_2.png, and grid and
            // pager indexes both follow that order.
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().endsWith(".png")) {
                    paths.add(file.getPath());
                }
            }
        }
        savedCardsAdaptor = new SavedCardsAdaptor(this, paths);
        gridView = findViewById(R.id.gridView_id);
        gridView.setAdapter(savedCardsAdaptor);
        viewPager_show = findViewById(R.id.viewPager_id);

        viewPagerAdaptor = new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the shared list on each call, so the page count follows removals.
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page is inflated without attaching, because PagerAdapter requires
                // instantiateItem to add it to the container itself, as done below.
                View page = LayoutInflater.from(SavedCardsActivity.this).inflate(R.layout.card_page, container, false);
                ImageView imageView = page.findViewById(R.id.cardImage_id);
                // Picasso decodes the file off the main thread and shows the placeholder until the
                // image arrives.
                Picasso.get().load(new File(paths.get(position))).placeholder(R.drawable.ic_launcher_background).into(imageView);
                page.findViewById(R.id.delete_btn_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the pager's current item at tap time rather than the position this
                        // page was built for, since the visible page holds the tapped Delete.
                        savedCardsAdaptor.removeIt(viewPager_show.getCurrentItem());
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Pages are rebuilt after a delete, so none shows a removed card.
                return POSITION_NONE;
            }
        };
        viewPager_show.setAdapter(viewPagerAdaptor);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // INVISIBLE keeps the grid's layout space. Jumping without smooth scroll opens the
                // tapped card directly; for example, the second cell opens paths.get(1).
                gridView.setVisibility(View.INVISIBLE);
                viewPager_show.setVisibility(View.VISIBLE);
                viewPager_show.setCurrentItem(position, false);
            }
        });
    }
}
